/*
 * Callbacks for an image position out of a size, and left or right visibility by position.
 */
package africa.roam.image.interfaces;

public interface ImagePagerListener {
    void updateImagePosition(int position, int size);
    void visibilityRight(int position);
    void visibilityLeft(int position);
}
