/*
 * Builds a platform BigPictureStyle on the builder taken from the host pair, whose first element
 * is the Context and whose second is the Notification.Builder. On Android 12 and later the picture
 * is passed as an Icon. Earlier releases need a Bitmap, so bitmap-type icons are unpacked and
 * adaptive bitmaps are first cropped to a shadowed circle. The large icon and the Android 12
 * collapsed-view options are applied after the picture.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends CompatStyle {
	public IconCompat largeIcon;
	public IconCompat pictureIcon;
	public boolean showLargeIcon;

	@Override
	public void apply(ObjectPair host) {
		Notification.Builder builder = (Notification.Builder) host.second;
		// No separate expanded title is set on the style.
		Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
		IconCompat iconCompat = this.pictureIcon;
		Context context = (Context) host.first;
		if (iconCompat != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				BigPictureApi31.setBigPicture(style, iconCompat.toIcon(context));
			} else if (iconCompat.getType() == IconCompat.TYPE_BITMAP) {
				// mObj1 is not public in androidx.core; toBundle() holds the same object under "obj".
				Bitmap bitmap = null;
				int type = this.pictureIcon.mType;
				// An unknown type uses mObj1 only when it is a Bitmap, otherwise a null picture is set.
				if (type == IconCompat.TYPE_UNKNOWN) {
					Object source = iconCompat.toBundle().get("obj");
					if (source instanceof Bitmap) {
						bitmap = (Bitmap) source;
					}
				} else if (type == IconCompat.TYPE_BITMAP) {
					bitmap = (Bitmap) iconCompat.toBundle().get("obj");
				} else if (type == IconCompat.TYPE_ADAPTIVE_BITMAP) {
					// Crops the adaptive bitmap into a shadowed circle
					Bitmap sourceBitmap = (Bitmap) iconCompat.toBundle().get("obj");
					// The crop is two thirds of the shorter side. For example, a 108x108 source
					// gives size 72, center 36, radius 33, shadow blur 0.75 and a downward shadow
					// offset of 1.5.
					int size = (int) (((float) Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight())) * 0.6666667f);
					Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(circleBitmap);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
					float fullSize = (float) size;
					float center = 0.5f * fullSize;
					float radius = 0.9166667f * center;
					float shadowBlur = 0.010416667f * fullSize;
					paint.setColor(Color.TRANSPARENT);
					paint.setShadowLayer(shadowBlur, 0.0f, 0.020833334f * fullSize, 1023410176);
					canvas.drawCircle(center, center, radius, paint);
					paint.setShadowLayer(shadowBlur, 0.0f, 0.0f, 503316480);
					canvas.drawCircle(center, center, radius, paint);
					paint.clearShadowLayer();
					paint.setColor(Color.BLACK);
					BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					Matrix matrix = new Matrix();
					// Centers the source under the circle. For a 108-pixel source and a 72-pixel
					// crop, the shader shifts by -18 on each axis.
					matrix.setTranslate((-((float) (sourceBitmap.getWidth() - size))) / 2.0f, (-((float) (sourceBitmap.getHeight() - size))) / 2.0f);
					bitmapShader.setLocalMatrix(matrix);
					paint.setShader(bitmapShader);
					canvas.drawCircle(center, center, radius, paint);
					canvas.setBitmap(null);
					bitmap = circleBitmap;
				} else {
					MessageErrors.reportUnexpected(iconCompat, "called getBitmap() on ");
					// Any other icon type is reported and the method returns here, so the large
					// icon and the Android 12 options below are never applied.
					return;
				}
				style = style.bigPicture(bitmap);
			}
		}
		if (this.showLargeIcon) {
			// With showLargeIcon set but no icon, a null bitmap hides the large icon in the
			// expanded view.
			if (this.largeIcon == null) {
				style.bigLargeIcon((Bitmap) null);
			} else {
				BigPictureApi23.setBigLargeIcon(style, this.largeIcon.toIcon(context));
			}
		}
		// On Android 12 and later only, the picture is not shown while the notification is
		// collapsed, and no content description is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			BigPictureApi31.showBigPictureWhenCollapsed(style, false);
			BigPictureApi31.setContentDescription(style, null);
		}
	}

	@Override
	public String getClassName() {
		// Names the androidx.core style class that this style corresponds to.
		return "androidx.core.app.NotificationCompat$BigPictureStyle";
	}
}
