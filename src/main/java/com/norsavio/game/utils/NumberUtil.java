/*
 * Converts shorts, ints and longs to and from big-endian bytes, either over streams or at an
 * offset in a byte array. Longs are split into a high and a low int that reuse the int helpers, so
 * the stream and array forms share one byte order.
 */
package com.norsavio.game.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NumberUtil {
	
	/**
	 * Writes the high byte first, so 0x1234 goes out as 0x12 and then 0x34.
	 */
	public static void writeShort(short foo,OutputStream out) throws IOException{
		out.write(((byte)(foo >> 8)));
		out.write((byte)foo);
	}
	
	public static short readShort(InputStream in) throws IOException{
		// Java evaluates the left operand first, so the first byte read becomes the high byte.
		return (short)(((in.read() & 0xff) << 8) + (in.read() & 0xff));
	}
	
	public static void writeInt(int foo,OutputStream out) throws IOException{
		out.write(((byte)(foo >> 24)));
		out.write((byte)(foo >> 16));
		out.write((byte)(foo >> 8));
		out.write((byte)foo);
	}
	
	public static int readInt(InputStream in) throws IOException{
		return ((in.read() & 0xff) << 24) + ((in.read() & 0xff) << 16) 
							+ ((in.read() & 0xff) << 8) + (in.read() & 0xff);
	}
	
	public static void toByteArrayI(int foo,byte[] barr,int offset){
		barr[offset ] = (byte)(foo >> 24);
		barr[offset + 1] = (byte)(foo >> 16);
		barr[offset + 2] = (byte)(foo >> 8);
		barr[offset + 3] = (byte)foo;
	}
	
	public static byte[] toByteArrayI(int foo){
		byte[] barr = new byte[4];
		toByteArrayI(foo, barr, 0);
		return barr;
	}
	
	public static void toByteArrayS(short foo,byte[] barr,int offset){
		barr[offset] = (byte)(foo >> 8);
		barr[offset + 1] = (byte)foo;
	}
	
	public static byte[] toByteArrayS(short foo){
		byte[] barr = new byte[2];
		toByteArrayS(foo, barr, 0);
		return barr;
	}
	
	/**
	 * The shifted bytes never overlap, so the sum acts as a bitwise OR; a first byte of 0x80 or
	 * more makes the result negative, which is the two's-complement value toByteArrayI wrote.
	 */
	public static int toInt(byte[] barr,int offset){
		return ((barr[offset] & 0xff) << 24) 
			+ ((barr[offset + 1] & 0xff) << 16)
			+ ((barr[offset + 2] & 0xff) << 8)
			+ (barr[offset + 3] & 0xff);
	}
	
	public static short toShort(byte[] barr,int offset){
		return (short)(((barr[offset] & 0xff) << 8)
				+ (barr[offset + 1] & 0xff));
	}
	
	/**
	 * The low word is masked to an unsigned long. Without the mask, a low word of 0xFFFFFFFF would
	 * sign-extend to -1 and subtract one from the high part.
	 */
	public static long toLong(byte[] barr,int offset){
		return (((long)toInt(barr,offset)) << 32)
			+ (toInt(barr,offset + 4) & 0xffffffffL);
	}
	
	public static byte[] toByteArrayL(long foo){
		byte[] barr = new byte[8];
		toByteArrayL(foo, barr, 0);
		return barr;
	}
	
	public static void toByteArrayL(long foo,byte[] barr,int offset){
		int high = (int)(foo >>> 32);
		int low = (int)foo;
		toByteArrayI(high, barr, offset);
		toByteArrayI(low, barr, offset + 4);
	}
}
