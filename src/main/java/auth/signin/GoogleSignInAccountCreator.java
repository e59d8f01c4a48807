/*
 * Rebuilds a GoogleSignInAccount from a Parcel. It reads header-tagged fields, in whatever order
 * they appear, into locals, then passes all twelve to the account constructor. newArray supplies
 * typed arrays for Parcelable array handling.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import g4.b_2;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.o(parcel);
        // Each local keeps this default when its tag never appears, so an absent field reaches the
        // constructor as 0 or null.
        int field1 = 0;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri field6 = null;
        String field7 = null;
        String field9 = null;
        ArrayList field10 = null;
        String field11 = null;
        String field12 = null;
        long field8 = 0;
        // Read each tagged field until the end of the object; unknown tags are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the tag. For example, a
            // header of 0x00040006 becomes 6 and selects the second-string-free Uri case.
            switch ((char) header) {
                case 1:
                    field1 = b_2.j(parcel, header);
                    break;
                case 2:
                    field2 = b_2.c(parcel, header);
                    break;
                case 3:
                    field3 = b_2.c(parcel, header);
                    break;
                case 4:
                    field4 = b_2.c(parcel, header);
                    break;
                case 5:
                    field5 = b_2.c(parcel, header);
                    break;
                case 6:
                    field6 = b_2.b(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = b_2.c(parcel, header);
                    break;
                case 8:
                    // Tag 8 is the only field read into a long. Every other field read as a plain
                    // value is either an int or a String.
                    field8 = b_2.k(parcel, header);
                    break;
                case 9:
                    field9 = b_2.c(parcel, header);
                    break;
                case 10:
                    // Tag 10 yields a list whose elements are built through Scope.CREATOR.
                    field10 = b_2.f(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = b_2.c(parcel, header);
                    break;
                case 12:
                    field12 = b_2.c(parcel, header);
                    break;
                default:
                    b_2.n(parcel, header);
                    break;
            }
        }
        b_2.g(parcel, end);
        // Arguments are passed in tag order, 1 through 12, so each field's position must line up
        // with the constructor's parameters.
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }

    public final Object[] newArray(int size) {
        // The array's elements start as null, and the caller fills them.
        return new GoogleSignInAccount[size];
    }
}
