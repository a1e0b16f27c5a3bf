/*
 * Sets a bundled drawable as the device wallpaper on a background thread, first scaling it to the
 * height given at construction and a width derived from that height. The result goes back to the
 * caller's Handler as an empty message whose what is SUCCESS or FAIL, so the caller finds out
 * through its Handler when the work finishes.
 */
package com.lanbenix.shirdisaibabawallpapers;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

public class HeavyLifter {

    private final Context context;
    private final Handler callback;
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    private int visinaHL;
    private WallpaperManager manager;

    public HeavyLifter(Context context, Handler callback, int visina) {
        this.context = context;
        this.callback = callback;
        this.visinaHL=visina;
        manager = WallpaperManager.getInstance(context);
    }

    public void setResourceAsWallpaper(final int resourceId) {
        // Decoding, scaling and setting the wallpaper happen off the calling thread, and the
        // Handler carries the outcome back.
        new Thread() {
            @Override
            public void run() {
                Bitmap bm;
                try {
                    bm = BitmapFactory.decodeResource(context.getResources(), resourceId, null);
                	// Width is a fixed multiple of the target height: for a height of 1000 px,
                	// 1.089631 × 1000 = 1089.631, which the cast truncates to 1089.
                	float faktor=1.089631f;
                	int sirinaHL=(int)(faktor*visinaHL);
                	
                	Bitmap scaledBitMap = Bitmap.createScaledBitmap(bm,sirinaHL, visinaHL, true);
                	// If scaling gives null, the unscaled decoded bitmap is used instead.
                	if(scaledBitMap!=null){
                		manager.setBitmap(scaledBitMap);
                	}else {
                		manager.setBitmap(bm);
                	}
                    callback.sendEmptyMessage(SUCCESS);
                }
                catch (IOException e) {
                    Log.e("Main", "Cant set wallpaper" );
                    callback.sendEmptyMessage(FAIL);
                }
            }
        }.start();
    }
    
    
    
}
