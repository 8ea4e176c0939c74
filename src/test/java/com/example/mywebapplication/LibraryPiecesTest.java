/*
 * Each test builds a piece directly, drives it as an outside caller would, and checks the output
 * through platform objects: notification extras, a parcel's raw ints, a built form body and the
 * recorded back-callback calls.
 */
package com.example.mywebapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackCallbackFactory;
import unnamed.BigPictureStyleCompat;
import unnamed.FormFieldAdapter;
import unnamed.ObjectPair;
import unnamed.RequestAssembler;
import unnamed.TimeRangeRecord;

// Library pieces with no caller in the app, called as a library's caller would.
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
	@Test
	public void bigPictureStyleSetsThePictureAndLargeIcon() {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		BigPictureStyleCompat style = new BigPictureStyleCompat();
		// With the picture set and showLargeIcon on, apply must write the template name and the
		// picture into the builder's extras.
		style.pictureIcon = IconCompat.createWithBitmap(bitmap);
		style.showLargeIcon = true;
		Notification.Builder builder = new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.star_on);
		// apply takes the context and the builder together as one pair.
		style.apply(new ObjectPair(context, builder));
		Notification notification = builder.build();
		assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
		assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
		// showLargeIcon without a large icon clears the expanded one: the key is there, empty.
		assertTrue(notification.extras.containsKey(Notification.EXTRA_LARGE_ICON_BIG));
		assertNull(notification.extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG));
		// Applying again with a large icon set fills the expanded large icon key.
		style.largeIcon = IconCompat.createWithBitmap(bitmap);
		style.apply(new ObjectPair(context, builder));
		assertNotNull(builder.build().extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG));
	}

	@Test
	public void timeRangeRecordReadsBackFromItsParcel() {
		Parcel parcel = Parcel.obtain();
		// Writing and then rewinding to 0 lets the raw header ints be read before the creator
		// reads the same bytes.
		new TimeRangeRecord(1, 2, 3, 40L, 50L, "source", null, 8, 9).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// A high half of all ones says the size follows in the next int; the low half is a marker
		// that the creator never checks.
		assertEquals(0xFFFF0000 | 20293, parcel.readInt());
		// The size counts the bytes after the two header ints.
		assertEquals(parcel.dataSize() - 8, parcel.readInt());
		// The first field has id 1 in the low half and a size of 4 bytes, one int, in the high
		// half.
		assertEquals(4 << 16 | 1, parcel.readInt());
		parcel.setDataPosition(0);
		TimeRangeRecord record = TimeRangeRecord.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// Every field except the null sourceEntry round-trips by value.
		assertEquals(List.of(1, 2, 3, 40L, 50L, "source", 8, 9), List.of(record.recordType, record.resultCode, record.detailCode,
				record.startTime, record.endTime, record.sourceName, record.serviceCode, record.duration));
		assertNull(record.sourceEntry);
	}

	@Test
	public void formFieldAdapterAddsNameAndValueButNotNull() {
		// The adapter holds the field name; each call writes one value into the assembler's form
		// builder.
		RequestAssembler assembler = new RequestAssembler();
		FormFieldAdapter adapter = new FormFieldAdapter("page");
		adapter.writeField(assembler, 2);
		// A null value adds no field, so the body has one pair, with 2 written as its text "2".
		adapter.writeField(assembler, null);
		FormBody body = assembler.form.build();
		assertEquals(1, body.size());
		assertEquals("page", body.name(0));
		assertEquals("2", body.value(0));
	}

	@Test
	public void backCallbackForwardsEachEventOnce() {
		List<Object> calls = new ArrayList<>();
		// Cast to the platform's OnBackAnimationCallback; the four lambdas receive start,
		// progress, invoke and cancel.
		OnBackAnimationCallback callback = (OnBackAnimationCallback) BackCallbackFactory.INSTANCE.createCallback(
				event -> calls.add("started"), event -> calls.add(event), () -> calls.add("invoked"), () -> calls.add("cancelled"));
		// Touch at (1, 2), progress 0.5, swipe from the left edge.
		BackEvent event = new BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_LEFT);
		callback.onBackStarted(event);
		callback.onBackProgressed(event);
		callback.onBackInvoked();
		callback.onBackCancelled();
		assertEquals(4, calls.size());
		assertEquals("started", calls.get(0));
		// assertSame: progress receives the very event passed in, not a copy.
		assertSame(event, calls.get(1));
		assertEquals(List.of("invoked", "cancelled"), calls.subList(2, 4));
	}
}
