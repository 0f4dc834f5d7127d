// Stand-in for the support library's permission helper, which no registry here serves.
package b.f.d;

import android.app.Activity;

public class a_2 {
    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
