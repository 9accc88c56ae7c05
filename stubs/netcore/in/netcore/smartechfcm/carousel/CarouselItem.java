// A stand-in for one item of the Netcore Smartech SDK's carousel notification (the SDK's shrunk
// in.netcore.smartechfcm.carousel.b, not served anywhere), written from its callers in
// app.notify.carousel: its link, texts, image URL and, once BitmapDownloadTask has saved the
// image, the folder and file name of the saved copy.
package in.netcore.smartechfcm.carousel;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselItem implements Parcelable {
    public String deeplink;
    public String imageUrl;
    public String title;
    public String description;
    /** The folder the downloaded image was saved in; null while it is not downloaded. */
    public String imagePath;
    /** The saved image's file name, without ".jpg". */
    public String imageName;

    public CarouselItem() {
    }

    protected CarouselItem(Parcel in) {
        deeplink = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        description = in.readString();
        imagePath = in.readString();
        imageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deeplink);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imagePath);
        dest.writeString(imageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarouselItem> CREATOR = new Creator<CarouselItem>() {
        @Override
        public CarouselItem createFromParcel(Parcel in) {
            return new CarouselItem(in);
        }

        @Override
        public CarouselItem[] newArray(int size) {
            return new CarouselItem[size];
        }
    };
}
