/*
 * Reads a length-prefixed block of tagged fields: each header's low 16 bits give the field id, and
 * its high bits give the size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a TimeRangeRecord back from the fields that CommonUtils wrote; fields it doesn't know are
 * skipped.
 */
public final class TimeRangeRecordCreator implements Parcelable.Creator<TimeRangeRecord> {
	/**
	 * A high half of all ones means the size didn't fit and follows as the next int; otherwise the
	 * size is the high half, so header 4<<16|1 is field 1 of 4 bytes.
	 */
	private static int readSize(Parcel parcel, int header) {
		return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
	}

	@Override
	public TimeRangeRecord createFromParcel(Parcel parcel) {
		// The outer header's low half is not checked; only its size bounds the loop.
		int size = readSize(parcel, parcel.readInt());
		int end = parcel.dataPosition() + size;
		int recordType = 0, resultCode = 0, detailCode = 0, serviceCode = 0, duration = 0;
		long startTime = 0, endTime = 0;
		String sourceName = null, sourceEntry = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			int fieldSize = readSize(parcel, header);
			int fieldEnd = parcel.dataPosition() + fieldSize;
			switch (header & 0xFFFF) {
				case 1: recordType = parcel.readInt(); break;
				case 2: resultCode = parcel.readInt(); break;
				case 3: detailCode = parcel.readInt(); break;
				case 4: startTime = parcel.readLong(); break;
				case 5: endTime = parcel.readLong(); break;
				case 6: sourceName = parcel.readString(); break;
				case 7: sourceEntry = parcel.readString(); break;
				case 8: serviceCode = parcel.readInt(); break;
				case 9: duration = parcel.readInt(); break;
				default: break;
			}
			// Jumping to fieldEnd skips unknown ids and realigns after any read; fields that are
			// absent keep 0 or null.
			parcel.setDataPosition(fieldEnd);
		}
		return new TimeRangeRecord(recordType, resultCode, detailCode, startTime, endTime, sourceName, sourceEntry, serviceCode, duration);
	}

	@Override
	public TimeRangeRecord[] newArray(int size) {
		return new TimeRangeRecord[size];
	}
}
