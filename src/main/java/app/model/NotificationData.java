/*
 * Holds everything needed to show one notification, filled in one step from a Builder whose public
 * fields the caller sets directly. The constructor assigns each builder field by reference, so the
 * actions list and the bitmap are the same objects the builder holds.
 */
package app.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.message.KeyValuePair;

import java.util.ArrayList;

public class NotificationData {
    public int priority = 0;
    public String title;
    public String channel;
    public String subtitle;
    public String text;

    public String group;
    public Bitmap image = null;

    public PendingIntent pendingIntent;

    public Uri uri;


    public   ArrayList<KeyValuePair> actions;




    /**
     * Every field is overwritten from the builder, so the defaults above never survive; a builder
     * whose priority was never set gives 0, the default for an int field.
     */
    public NotificationData(Builder builder) {

        this.image = builder.image;
        this.pendingIntent = builder.pendingIntent;
        this.title = builder.title;
        this.text  = builder.text;
        this.uri = builder.uri;
        this.channel = builder.channel;
        this.priority = builder.priority;
        this.subtitle = builder.subtitle;
        this.group = builder.group;
        this.actions=builder.actions;


}

    public static class Builder{

        public  Bitmap image;

        public PendingIntent pendingIntent;

        public  String title;

        public  String text;

        public Uri uri;

        public String channel;
        public int priority;
        public String group;
        public String subtitle;

        public   ArrayList<KeyValuePair> actions;


    }
}
