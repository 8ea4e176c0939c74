/*
 * Immutable record of two timestamps, two strings and five int codes that writes itself to a
 * Parcel as a sequence of id-tagged fields; CREATOR rebuilds instances when reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRangeRecord extends BaseParcelable {
	public static final Parcelable.Creator<TimeRangeRecord> CREATOR = new TimeRangeRecordCreator();

	public final int recordType;
	public final int resultCode;
	public final int detailCode;
	public final long startTime;
	public final long endTime;
	public final String sourceName;
	public final String sourceEntry;
	public final int serviceCode;
	public final int duration;

	public TimeRangeRecord(int recordType, int resultCode, int detailCode, long startTime, long endTime, String sourceName, String sourceEntry, int serviceCode, int duration) {
		this.recordType = recordType;
		this.resultCode = resultCode;
		this.detailCode = detailCode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.sourceName = sourceName;
		this.sourceEntry = sourceEntry;
		this.serviceCode = serviceCode;
		this.duration = duration;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The object header's position is kept so endParcelObject can close the object once all
		// fields are written.
		int headerPosition = CommonUtils.beginParcelObject(parcel, 20293);
		// Each field carries its id and byte size, 4 for an int and 8 for a long. Ids 1 to 9 must
		// stay in step with what the reader expects.
		CommonUtils.writeFieldHeader(parcel, 1, 4);
		parcel.writeInt(this.recordType);
		CommonUtils.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(this.resultCode);
		CommonUtils.writeFieldHeader(parcel, 3, 4);
		parcel.writeInt(this.detailCode);
		CommonUtils.writeFieldHeader(parcel, 4, 8);
		parcel.writeLong(this.startTime);
		CommonUtils.writeFieldHeader(parcel, 5, 8);
		parcel.writeLong(this.endTime);
		// Strings go through writeStringField with ids 6 and 7 instead of a fixed-size header.
		CommonUtils.writeStringField(parcel, 6, this.sourceName);
		CommonUtils.writeStringField(parcel, 7, this.sourceEntry);
		CommonUtils.writeFieldHeader(parcel, 8, 4);
		parcel.writeInt(this.serviceCode);
		CommonUtils.writeFieldHeader(parcel, 9, 4);
		parcel.writeInt(this.duration);
		CommonUtils.endParcelObject(parcel, headerPosition);
	}
}
