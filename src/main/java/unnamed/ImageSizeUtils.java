package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Provides methods for calculations of image sizes, scales, sample sizes etc.
 */
public final class ImageSizeUtils {
    /**
     * Max bitmap size: the OpenGL max texture size, but not less than 2048 on each side.
     */
    public static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        int maxWidth = Math.max(maxTextureSize[0], 2048);
        int maxHeight = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxWidth, maxHeight);
    }

    /** Computes the ratio needed to keep the image within {@link #maxBitmapSize}. */
    public static int computeSampleRatio(ImageSize srcImageSize) {
        final int srcWidth = srcImageSize.getWidth();
        final int srcHeight = srcImageSize.getHeight();
        final int targetWidth = maxBitmapSize.getWidth();
        final int targetHeight = maxBitmapSize.getHeight();

        final int widthRatio = (int) Math.ceil(srcWidth / (float) targetWidth);
        final int heightRatio = (int) Math.ceil(srcHeight / (float) targetHeight);

        return Math.max(widthRatio, heightRatio);
    }

    /** Takes the view's size, falling back to the given max size for non-positive dimensions. */
    public static ImageSize resolveTargetSize(ImageAware imageAware, ImageSize maxImageSize) {
        final int viewWidth = imageAware.getWidth();
        final int viewHeight = imageAware.getHeight();

        int width ;
        int height ;

        width = viewWidth <= 0 ? maxImageSize.getWidth() : viewWidth;
        height = viewHeight <= 0 ? maxImageSize.getHeight() : viewHeight;


        return new ImageSize(width, height);
    }

    /**
     * Computes scale of original image size to target image size. Result scale depends on the scale type
     * (CROP or FIT_INSIDE) and on parameter <b>stretch</b>; 1 is returned if no scaling is needed.
     */
    public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean stretch) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();

        final int destWidth = targetSize.getWidth();
        final int destHeight = targetSize.getHeight();

        final float widthScale = srcWidth / (float) destWidth;
        final float heightScale = srcHeight / (float) destHeight;

        int destScaledWidth = 0;
        int destScaledHeight = 0;

        if (viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale || viewScaleType == ViewScaleType.CROP && widthScale < heightScale) {
            destScaledWidth = destWidth;
            destScaledHeight = (int) (srcHeight / widthScale);
        } else {
            destScaledWidth = (int) (srcWidth / heightScale);
            destScaledHeight = destHeight;
        }


        final float scale;

        if (!stretch && destScaledWidth < srcWidth && destScaledHeight < srcHeight || stretch && destScaledWidth != srcWidth && destScaledHeight != srcHeight) {
            scale = destScaledWidth / (float) srcWidth;
        } else {
            scale = 1;
        }

        return scale;
    }

    /**
     * Computes sample size for downscaling image size (<b>srcSize</b>) to view size (<b>targetSize</b>).
     *
     * @return Sample size > 1 - if image is larger than target size, 1 - otherwise.
     */
    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean stretch) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int destWidth = targetSize.getWidth();
        final int destHeight = targetSize.getHeight();

        int scale = 1;

        switch (viewScaleType) {
            case FIT_INSIDE:
                if (stretch) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > destWidth || (halfHeight / scale) > destHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / destWidth, srcHeight / destHeight);
                }
                break;
            case CROP:
                if (stretch) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > destWidth && (halfHeight / scale) > destHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / destWidth, srcHeight / destHeight);
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }
        scale = adjustSampleSize(srcWidth, srcHeight, scale, stretch);

        return scale;
    }

    /**
     * Raises the sample size until the sampled image fits into {@link #maxBitmapSize}: doubling it if
     * allowStretch is set, otherwise increasing it by one.
     */
    public static int adjustSampleSize(int srcWidth, int srcHeight, int scale, boolean allowStretch) {
        final int maxWidth = maxBitmapSize.getWidth();
        final int maxHeight = maxBitmapSize.getHeight();
        while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
            if (allowStretch) {
                scale *= 2;
            } else {
                scale += 1;
            }
        }
        return scale;
    }
}
