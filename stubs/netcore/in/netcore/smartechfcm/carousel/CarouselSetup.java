// A stand-in for the Netcore Smartech SDK's parcelled carousel state (the SDK's shrunk
// in.netcore.smartechfcm.carousel.e, not served anywhere), written from its callers: CarouselNotifier
// puts it into the arrow/item/body PendingIntents (extra in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY)
// and restores itself from it when CarouselEventReceiver gets a tap.
package in.netcore.smartechfcm.carousel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CarouselSetup implements Parcelable {
    public ArrayList<CarouselItem> items;
    public String title;
    public String text;
    public String carouselTitle;
    public String carouselContent;
    public int notificationId;
    public int currentIndex;
    public String smallIconPath;
    public int smallIconRes;
    public String largeIconPath;
    public String placeHolderPath;
    public CarouselItem leftItem;
    public CarouselItem rightItem;
    public boolean showImages;

    public CarouselSetup(ArrayList<CarouselItem> items, String title, String text, String carouselTitle,
                         String carouselContent, int notificationId, int currentIndex, String smallIconPath,
                         int smallIconRes, String largeIconPath, String placeHolderPath, CarouselItem leftItem,
                         CarouselItem rightItem, boolean showImages) {
        this.items = items;
        this.title = title;
        this.text = text;
        this.carouselTitle = carouselTitle;
        this.carouselContent = carouselContent;
        this.notificationId = notificationId;
        this.currentIndex = currentIndex;
        this.smallIconPath = smallIconPath;
        this.smallIconRes = smallIconRes;
        this.largeIconPath = largeIconPath;
        this.placeHolderPath = placeHolderPath;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.showImages = showImages;
    }

    protected CarouselSetup(Parcel in) {
        items = in.createTypedArrayList(CarouselItem.CREATOR);
        title = in.readString();
        text = in.readString();
        carouselTitle = in.readString();
        carouselContent = in.readString();
        notificationId = in.readInt();
        currentIndex = in.readInt();
        smallIconPath = in.readString();
        smallIconRes = in.readInt();
        largeIconPath = in.readString();
        placeHolderPath = in.readString();
        leftItem = in.readParcelable(CarouselItem.class.getClassLoader());
        rightItem = in.readParcelable(CarouselItem.class.getClassLoader());
        showImages = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(carouselTitle);
        dest.writeString(carouselContent);
        dest.writeInt(notificationId);
        dest.writeInt(currentIndex);
        dest.writeString(smallIconPath);
        dest.writeInt(smallIconRes);
        dest.writeString(largeIconPath);
        dest.writeString(placeHolderPath);
        dest.writeParcelable(leftItem, flags);
        dest.writeParcelable(rightItem, flags);
        dest.writeByte((byte) (showImages ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarouselSetup> CREATOR = new Creator<CarouselSetup>() {
        @Override
        public CarouselSetup createFromParcel(Parcel in) {
            return new CarouselSetup(in);
        }

        @Override
        public CarouselSetup[] newArray(int size) {
            return new CarouselSetup[size];
        }
    };
}
