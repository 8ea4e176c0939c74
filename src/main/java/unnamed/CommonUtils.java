/*
 * Static helpers for writing length-prefixed parcel fields. Each beginParcelObject must be matched
 * by an endParcelObject given the position it returned, since only that call fills in the size
 * slot.
 */
package unnamed;

import android.os.Parcel;

/**
 * Writes parcels as numbered fields. A header int holds the field id in its low 16 bits and the
 * size in its high 16; a size of 0xFFFF means that the size follows in the next int.
 */
public final class CommonUtils {
	private CommonUtils() {
	}

	// Returns where the object's body starts; endParcelObject fills in its size.
	public static int beginParcelObject(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static void endParcelObject(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		// start - 4 is the size placeholder that beginParcelObject wrote. A 12-byte body writes 12
		// there, and then the position returns to end.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void writeFieldHeader(Parcel parcel, int id, int size) {
		parcel.writeInt(size << 16 | id);
	}

	// A null string writes no field, and reads back as null.
	public static void writeStringField(Parcel parcel, int id, String value) {
		if (value != null) {
			int start = beginParcelObject(parcel, id);
			parcel.writeString(value);
			endParcelObject(parcel, start);
		}
	}
}
