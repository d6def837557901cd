/*
 * Rebuilds parcelled objects for twenty different types through one Parcelable.Creator, with the
 * integer given to the constructor choosing the type. createFromParcel and newArray switch on that
 * same stored id, so one instance always produces objects and arrays of a single type. For
 * example, 0 yields ActivityResult, 19 yields Section$All, and any id outside 0 to 19 falls to the
 * default branch and yields Section$FAVORITE. Each case reads values in a fixed sequence, and that
 * sequence must match the order in which the matching type wrote them, or values land in the wrong
 * fields.
 */
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.compose.foundation.lazy.layout.DefaultLazyKey;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.navigation.NavBackStackEntryState;
import androidx.recyclerview.widget.LinearLayoutManager$SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache$Key;

import com.google.android.material.checkbox.MaterialCheckBox$SavedState;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CalendarConstraints$DateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;
import com.sydatro.fdroid.entity.Section$All;
import com.sydatro.fdroid.entity.Section$FAVORITE;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;

public final class ActivityResult$1 implements Parcelable.Creator {
    // Selects which Parcelable type this shared creator builds.
    public final int $r8$classId;

    /**
     * The id is fixed for the creator's lifetime and is not range-checked, so a negative or
     * too-large id silently selects Section$FAVORITE.
     */
    public ActivityResult$1(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases 0, 2, 7, 8, 12, 14 and 18 pass the Parcel to a constructor that does its own
        // reading, and some of them then read extra fields here. The remaining cases read every
        // value in this method.
        switch (this.$r8$classId) {
            case 0:
                return new ActivityResult(parcel);
            case 1:
                TuplesKt.checkNotNullParameter("inParcel", parcel);
                // The IntentSender comes first and is required to be non-null. The Intent after it
                // is cast without a null check. Two ints follow and are passed to
                // IntentSenderRequest in the order they were read.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                TuplesKt.checkNotNull(readParcelable);
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 2:
                // The constructor restores the inherited state first, and only then is the
                // dropdown flag read. Any nonzero byte counts as true.
                AppCompatSpinner$SavedState savedState = new AppCompatSpinner$SavedState(parcel);
                savedState.mShowDropdown = parcel.readByte() != 0;
                return savedState;
            case 3:
                TuplesKt.checkNotNullParameter("parcel", parcel);
                return new DefaultLazyKey(parcel.readInt());
            case 4:
                TuplesKt.checkNotNullParameter("parcel", parcel);
                return new ParcelableSnapshotMutableFloatState(parcel.readFloat());
            case 5:
                TuplesKt.checkNotNullParameter("parcel", parcel);
                return new ParcelableSnapshotMutableIntState(parcel.readInt());
            case 6:
                TuplesKt.checkNotNullParameter("parcel", parcel);
                return new ParcelableSnapshotMutableLongState(parcel.readLong());
            case 7:
                NestedScrollView$SavedState savedState2 = new NestedScrollView$SavedState(parcel);
                savedState2.scrollPosition = parcel.readInt();
                return savedState2;
            case 8:
                TuplesKt.checkNotNullParameter("inParcel", parcel);
                return new NavBackStackEntryState(parcel);
            case 9:
                LinearLayoutManager$SavedState savedState3 = new LinearLayoutManager$SavedState();
                // Three ints are read in sequence: position, offset, then a flag. Only the value 1
                // makes the flag true, and 0 or any other value gives false.
                savedState3.mAnchorPosition = parcel.readInt();
                savedState3.mAnchorOffset = parcel.readInt();
                savedState3.mAnchorLayoutFromEnd = parcel.readInt() == 1;
                return savedState3;
            case 10:
                StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem fullSpanItem = new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem();
                fullSpanItem.mPosition = parcel.readInt();
                fullSpanItem.mGapDir = parcel.readInt();
                fullSpanItem.mHasUnwantedGapAfter = parcel.readInt() == 1;
                // This is the length prefix of the per-span gap array. A value of zero or less
                // means no array follows, so mGapPerSpan keeps its default. A value of 3, for
                // example, allocates int[3] and fills it from the next three ints.
                int readInt = parcel.readInt();
                if (readInt <= 0) {
                    return fullSpanItem;
                }
                int[] iArr = new int[readInt];
                fullSpanItem.mGapPerSpan = iArr;
                parcel.readIntArray(iArr);
                return fullSpanItem;
            case 11:
                StaggeredGridLayoutManager$SavedState savedState4 = new StaggeredGridLayoutManager$SavedState();
                savedState4.mAnchorPosition = parcel.readInt();
                savedState4.mVisibleAnchorPosition = parcel.readInt();
                // Each of the two int arrays is preceded by its length. The length field is always
                // stored, even when it is zero, but the array is only allocated and filled when
                // the length is positive.
                int readInt2 = parcel.readInt();
                savedState4.mSpanOffsetsSize = readInt2;
                if (readInt2 > 0) {
                    int[] iArr2 = new int[readInt2];
                    savedState4.mSpanOffsets = iArr2;
                    parcel.readIntArray(iArr2);
                }
                int readInt3 = parcel.readInt();
                savedState4.mSpanLookupSize = readInt3;
                if (readInt3 > 0) {
                    int[] iArr3 = new int[readInt3];
                    savedState4.mSpanLookup = iArr3;
                    parcel.readIntArray(iArr3);
                }
                // These three booleans use the same rule: an int equal to 1 gives true, and
                // anything else gives false.
                savedState4.mReverseLayout = parcel.readInt() == 1;
                savedState4.mAnchorLayoutFromEnd = parcel.readInt() == 1;
                savedState4.mLastLayoutRTL = parcel.readInt() != 1 ? false : true;
                // The list uses the FullSpanItem class loader so that its elements can be rebuilt
                // through that type's creator.
                savedState4.mFullSpanItems = parcel.readArrayList(StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem.class.getClassLoader());
                return savedState4;
            case 12:
                return new ParcelImpl(parcel);
            case 13:
                // The cache key's base string comes first and must be non-null. It is followed by
                // an entry count and then that many key/value string pairs. For example, a count
                // of 2 reads four more strings, in the order key, value, key, value. The
                // LinkedHashMap keeps the pairs in the order they were read.
                String readString = parcel.readString();
                TuplesKt.checkNotNull(readString);
                int readInt4 = parcel.readInt();
                Map linkedHashMap = new LinkedHashMap(readInt4);
                for (int i2 = 0; i2 < readInt4; i2++) {
                    String readString2 = parcel.readString();
                    TuplesKt.checkNotNull(readString2);
                    String readString3 = parcel.readString();
                    TuplesKt.checkNotNull(readString3);
                    linkedHashMap.put(readString2, readString3);
                }
                return new MemoryCache$Key(readString, linkedHashMap);
            case 14:
                MaterialCheckBox$SavedState savedState5 = new MaterialCheckBox$SavedState(parcel);
                // The checked state is read as a boxed Integer through readValue, not as a plain
                // int.
                savedState5.checkedState = (Integer) parcel.readValue(MaterialCheckBox$SavedState.class.getClassLoader());
                return savedState5;
            case 15:
                // The read order is start, end, openAt, validator, then an int. The constructor
                // takes validator before openAt, and the named locals keep the two orders from
                // being mixed up.
                Month start = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month end = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month openAt = (Month) parcel.readParcelable(Month.class.getClassLoader());
                CalendarConstraints$DateValidator validator = (CalendarConstraints$DateValidator) parcel.readParcelable(CalendarConstraints$DateValidator.class.getClassLoader());
                return new CalendarConstraints(start, end, validator, openAt, parcel.readInt());
            case 16:
                return new DateValidatorPointForward(parcel.readLong());
            case 17:
                // The two ints go to Month.create in the order they were read.
                return Month.create(parcel.readInt(), parcel.readInt());
            case 18:
                return new TimeModel(parcel);
            case 19:
                // Both section singletons carry no fields, so nothing is read from the parcel.
                // Only the non-null check on the parcel runs before the shared INSTANCE is
                // returned.
                TuplesKt.checkNotNullParameter("source", parcel);
                return Section$All.INSTANCE;
            default:
                TuplesKt.checkNotNullParameter("source", parcel);
                return Section$FAVORITE.INSTANCE;
        }
    }

    /**
     * Allocates an array of length i for the same type that createFromParcel builds for this id.
     * The ids here must stay in step with the switch above.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new IntentSenderRequest[i];
            case 2:
                return new AppCompatSpinner$SavedState[i];
            case 3:
                return new DefaultLazyKey[i];
            case 4:
                return new ParcelableSnapshotMutableFloatState[i];
            case 5:
                return new ParcelableSnapshotMutableIntState[i];
            case 6:
                return new ParcelableSnapshotMutableLongState[i];
            case 7:
                return new NestedScrollView$SavedState[i];
            case 8:
                return new NavBackStackEntryState[i];
            case 9:
                return new LinearLayoutManager$SavedState[i];
            case 10:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[i];
            case 11:
                return new StaggeredGridLayoutManager$SavedState[i];
            case 12:
                return new ParcelImpl[i];
            case 13:
                return new MemoryCache$Key[i];
            case 14:
                return new MaterialCheckBox$SavedState[i];
            case 15:
                return new CalendarConstraints[i];
            case 16:
                return new DateValidatorPointForward[i];
            case 17:
                return new Month[i];
            case 18:
                return new TimeModel[i];
            case 19:
                return new Section$All[i];
            default:
                return new Section$FAVORITE[i];
        }
    }
}
