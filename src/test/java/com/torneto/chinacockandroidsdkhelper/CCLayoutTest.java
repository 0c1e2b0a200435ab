/*
 * Checks that a new CCLayout is added once to the window manager, with the activity's window
 * token. Its position and size go into its WindowManager.LayoutParams while shown, and it holds a
 * child view it can drop again.
 */
package com.torneto.chinacockandroidsdkhelper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CCLayoutTest {

    @Test
    public void windowFollowsPositionAndSizeWhileShown() {
        Activity activity = Robolectric.setupActivity(com.MideVo.CCAMap.MainActivity.class);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        CCLayout layout = new CCLayout(activity);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) layout.getLayoutParams();
        assertEquals(1, Collections.frequency(windows.getViews(), layout));
        // A new layout has width 0 before any SetSize.
        assertEquals(0, params.width);
        assertSame(activity.getWindow().getDecorView().getWindowToken(), params.token);

        layout.SetPosition(10, 20);
        layout.SetSize(300, 200);
        params = (WindowManager.LayoutParams) layout.getLayoutParams();
        assertArrayEquals(new int[]{10, 20, 300, 200}, new int[]{params.x, params.y, params.width, params.height});

        layout.Hide();
        assertFalse(windows.getViews().contains(layout));
        layout.SetPosition(30, 40);
        // While hidden, the old params object keeps x 10. The layout itself holds the new
        // position, reports it through GetLeft and GetTop, and applies it on the next Show.
        assertEquals(10, params.x);
        assertEquals(30, layout.GetLeft());
        assertEquals(40, layout.GetTop());
        layout.Show();
        // A second Show must not add the view as a second window.
        layout.Show();
        assertEquals(1, Collections.frequency(windows.getViews(), layout));
        params = (WindowManager.LayoutParams) layout.getLayoutParams();
        assertArrayEquals(new int[]{30, 40, 300, 200}, new int[]{params.x, params.y, layout.GetWidth(), layout.GetHeight()});

        View child = new View(activity);
        layout.SetChildView(child);
        assertSame(layout, child.getParent());
        layout.RemoveChildView();
        assertNull(child.getParent());
        assertEquals(0, layout.getChildCount());
    }
}
