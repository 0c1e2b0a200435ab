/*
 * Hosts a child view in its own small window layered over an activity, and lets callers move,
 * resize, show and hide it. The activity constructor adds the window at zero size. SetPosition and
 * SetSize store the wanted bounds and push them to the window manager only while the window is
 * shown, so bounds set while hidden take effect on the next Show. Hide removes the window, and
 * Show adds it back with its last layout params.
 */
package com.torneto.chinacockandroidsdkhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class CCLayout extends RelativeLayout
{

	public  CCLayout(Activity mainActivity)
	{
		super(mainActivity.getApplicationContext());
		this.mainActivity = mainActivity;
		WindowManager mWindowManager = (WindowManager)mainActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams mWindowParams;
		mWindowParams = new WindowManager.LayoutParams();

		// The attached-dialog type, used with the decor view's token, ties this window to the
		// activity's window.
		mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		mWindowParams.format = PixelFormat.RGBA_8888;
		// Not-focusable keeps key and input focus with the activity; not-touch-modal lets touches
		// outside these bounds reach the windows behind.
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH

				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

		mWindowParams.gravity = Gravity.START | Gravity.TOP;
		mWindowParams.x = 0;
		mWindowParams.y = 0;
		mWindowParams.height = 0;
		mWindowParams.width = 0;
		mWindowParams.token = mainActivity.getWindow().getDecorView().getWindowToken();

		mWindowManager.addView(this, mWindowParams);

		// Marks the view as already added, so Show will not add it a second time.
		Visible=true;

		UpdateViewLayout();




	}
	/**
	 * This constructor adds no window, so Show and UpdateViewLayout would fail here because
	 * mainActivity stays null.
	 */
	public  CCLayout(Context Context)
    {
        super(Context);

    }

    private View Child;
	private boolean Visible = false;
	private int Width=0;
	/**
	 * These getters return the stored bounds, not measured window sizes.
	 */
	public int GetWidth()
	{
		return Width;
	}
	private int Height=0;
	public int GetHeight()
	{
		return Height;
	}
	private int Left=0;
	public int GetLeft()
	{
		return Left;
	}
	private int Top=0;
	public int GetTop()
	{
		return Top;
	}
	
	public void SetChildView(View ChildView)
    {
        Child=ChildView;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(Child, params );
		this.bringChildToFront(Child);
		Child.setZ(0);
    }
    /**
     * Only detaches the view most recently passed to SetChildView.
     */
    public void RemoveChildView()
    {
        if(Child!=null)
        {
            this.removeView(Child);
            Child=null;
        }
    }
    private Activity mainActivity;



	public  void  SetPosition(int x, int y)
	{
		Left=x;
		Top=y;
		if(Visible)
			UpdateViewLayout();
	}
	public  void  SetSize(int width, int height)
	{
		Width=width;
		Height=height;
		if(Visible)
			UpdateViewLayout();
	}
	private void UpdateViewLayout()
	{
		WindowManager mWindowManager = (WindowManager)mainActivity.getSystemService(Context.WINDOW_SERVICE);
		// Reuses the params this view was added with, so the gravity, flags and token set in the
		// constructor are kept.
		WindowManager.LayoutParams mWindowParams = (WindowManager.LayoutParams) getLayoutParams();
		mWindowParams.x = Left;
		mWindowParams.y = Top;
		mWindowParams.height = Height;
		mWindowParams.width=Width;
		mWindowManager.updateViewLayout(this, mWindowParams);
	}

	public  void  Show()
	{



		WindowManager mWindowManager = (WindowManager)mainActivity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams mWindowParams = (WindowManager.LayoutParams) getLayoutParams();
		// The window manager rejects adding a view that is already added, hence the guard.
		if(!Visible)
		{
			Visible = true;
			mWindowManager.addView(this, mWindowParams);
		}

		// Also runs when the window is already visible, reapplying the current bounds.
		UpdateViewLayout();
	}

	public  void  Hide()
	{
		WindowManager mWindowManager = (WindowManager)mainActivity.getSystemService(Context.WINDOW_SERVICE);

		if(Visible)
		{
			Visible = false;
			mWindowManager.removeView(this);
		}
	}

}
