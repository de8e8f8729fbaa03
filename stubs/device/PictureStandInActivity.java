// Stand-in for the phone's picture picker, a part of the device and not of the app: answers "choose a picture"
// (ACTION_GET_CONTENT for image/*, or a chooser of it) with a picture file it writes to the app's cache. Each picture
// is a plain rectangle of one colour, a different colour each time. (The camera's pictures come from the driver's
// "photo" step.)
package device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureStandInActivity extends Activity {
    private static int taken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taken++;
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.HSVToColor(new float[] {(taken * 67) % 360, 0.5f, 0.8f}));
        File file = new File(getCacheDir(), "picked-" + taken + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
