// Stand-in for the Unicom SDK's Application wrapper: a plain Application.
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
