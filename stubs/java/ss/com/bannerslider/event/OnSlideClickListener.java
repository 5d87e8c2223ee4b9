/* Stand-in for ss.com.bannerslider.event.OnSlideClickListener (library not served): told the
 * adapter position of the slide the user tapped. */
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
