/*
 * Checks under Robolectric that every texture image of every component ComponentFactory builds
 * decodes to a bitmap whose width and height equal the image's recorded _imgwidth and _imgheight,
 * and that the share.jpg asset decodes too.
 */
package com.bradara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsavio.game.model.FixComponent;
import com.norsavio.game.textures.OpenGLImage;
import com.norsavio.game.textures.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Test
    public void everyImageOfTheComponentsDecodesAtItsSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (FixComponent component : ComponentFactory.__initall(context)) {
            for (Texture texture : component.getTexturesAll()) {
                OpenGLImage img = texture._nativeRef;
                Bitmap bitmap = img.perseBitmap(context);
                // Each assertion carries the image path as its message, so a failure names the
                // asset that broke it.
                assertNotNull(img._path.toString(), bitmap);
                assertEquals(img._path.toString(), (int) img._imgwidth, bitmap.getWidth());
                assertEquals(img._path.toString(), (int) img._imgheight, bitmap.getHeight());
            }
        }
        // share.jpg is read from the assets directly, apart from any component.
        assertNotNull(BitmapFactory.decodeStream(context.getAssets().open("share.jpg")));
    }
}
