/*
 * Wraps ImageHelper.compressImage in an RxJava Completable, so compressing the image at the given
 * path and quality runs on each subscription and then completes.
 */
package com.drarerex.frame.provider.helper;

import android.content.Context;
import android.net.Uri;

import com.sandrios.sandriosCamera.internal.utils.ImageHelper;

import io.reactivex.rxjava3.core.Completable;

public class SandriosHelper {

    public static Completable saveImage(Context context, String imagePath, int quality) {
        return Completable.create(emitter -> {
            ImageHelper.compressImage(context, Uri.parse(imagePath), quality);
            emitter.onComplete();
        });
    }

}
