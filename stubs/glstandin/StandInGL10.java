// Stand-in for the device's OpenGL ES 1 renderer: a GL10 that draws nothing. It hands out texture
// names, reports no error and counts draw calls, so that the engine runs its frames without a GPU.
package glstandin;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL10 {
    public static int draws;
    private static int nextTexture = 1;

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "glGenTextures":
                        int[] names = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            names[(Integer) args[2] + i] = nextTexture++;
                        }
                        return null;
                    case "glDrawArrays":
                    case "glDrawElements":
                        draws++;
                        return null;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "StandInGL10";
                    }
                    Class<?> type = method.getReturnType();
                    // All other calls do nothing and return 0, false or null, whatever a device
                    // would give.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                });
    }
}
