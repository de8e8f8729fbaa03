// Stand-in for the Android support library's FragmentActivity, which Glide 3.7's API names (Glide.with overloads) and
// which is not served: only the type, so that calls of Glide.with(Context) resolve. The app's activities are AndroidX ones.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
