// Stand-in for the Android support library's Fragment, which Glide 3.7's API names (Glide.with overloads) and which is
// not served: only the type, so that calls of Glide.with(Context) resolve. The app's fragments are AndroidX ones.
package android.support.v4.app;

public class Fragment {
}
