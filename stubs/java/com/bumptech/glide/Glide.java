/*
 * Stand-in for Glide (not served here): hands the load to Picasso, which is served and does the
 * same work; placeholder(id) shows while the image loads.
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class Glide {
    public static Glide with(Context context) {
        // The context is ignored here, while real Glide ties each request to the lifecycle of the
        // given context.
        return new Glide();
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static final class Request {
        private final String url;
        private int placeholder;

        Request(String url) {
            this.url = url;
        }

        public Request placeholder(int resourceId) {
            this.placeholder = resourceId;
            return this;
        }

        public void into(ImageView view) {
            RequestCreator request = Picasso.get().load(url == null || url.isEmpty() ? null : url);
            if (placeholder != 0) {
                request.placeholder(placeholder);
            }
            request.into(view);
        }
    }
}
