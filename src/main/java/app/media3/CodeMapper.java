/*
 * Static helpers that turn small one-based integer codes into labels or numbers, plus a few
 * utility calls. Several switches throw a NullPointerException through throw null for codes
 * outside their range, while others return the four-letter text "null", so each caller must know
 * which kind it is using. networkTypeValue and mapOffsetToIndex map between codes 1..10 and
 * offsets on a grid of 8. Two tables cover the same 1..53 auth code space, and two cover the same
 * 1..6 constraint space, each pair differing in spelling or in how unknown codes are handled. The
 * remaining helpers append decoded native strings to a builder, unwrap a binder from a Parcel, set
 * a drawable on an ImageView and write log lines.
 */
package app.media3;

import android.os.Parcel;
import android.util.Log;
import android.widget.ImageView;

import app.content.AppUtils;
import app.resource.ResourceHelper;
import util.nativestrings.NativeStrings;
import app.util.EnumOrdinals;
import wrapper.LoaderHandle;
import v5.ObjectWrapper;

public abstract class CodeMapper
{
    /**
     * Codes 1 to 3 give an empty string, "mobile" and "other"; any other code throws a
     * NullPointerException, since throw null raises one.
     */
    public static String networkTypeName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                throw null;
        }
    }

    /**
     * Follows 8 * (symbol - 3) over 1..10, e.g. 1 gives -16, 3 gives 0 and 10 gives 56; codes
     * outside 1..10 throw a NullPointerException.
     */
    public static int networkTypeValue(final int symbol)
    {
        switch (symbol) {
            case 1:
                return -16;
            case 2:
                return -8;
            case 3:
                return 0;
            case 4:
                return 8;
            case 5:
                return 16;
            case 6:
                return 24;
            case 7:
                return 32;
            case 8:
                return 40;
            case 9:
                return 48;
            case 10:
                return 56;
            default:
                throw null;
        }
    }

    /**
     * Maps codes 1..53 to upper-case names, with 4 as SUCCESS; any other code, including 0,
     * returns the text "null" rather than a null reference, so this method never returns null and
     * never throws.
     */
    public static String authErrorCodeName(final int symbol)
    {
        switch (symbol) {
            case 53:
                return "GPLUS_PROFILE_ERROR";
            case 52:
                return "GPLUS_INTERSTITIAL";
            case 51:
                return "GPLUS_INVALID_CHAR";
            case 50:
                return "GPLUS_NICKNAME";
            case 49:
                return "GPLUS_OTHER";
            case 48:
                return "USERNAME_UNAVAILABLE";
            case 47:
                return "SERVER_ERROR";
            case 46:
                return "REQUEST_DENIED";
            case 45:
                return "NO_GMAIL";
            case 44:
                return "NOT_LOGGED_IN";
            case 43:
                return "LOGIN_FAIL";
            case 42:
                return "EXISTING_USERNAME";
            case 41:
                return "DELETED_GMAIL";
            case 40:
                return "BAD_USERNAME";
            case 39:
                return "BAD_REQUEST";
            case 38:
                return "BAD_PASSWORD";
            case 37:
                return "ALREADY_HAS_GMAIL";
            case 36:
                return "DM_REQUIRED";
            case 35:
                return "DM_SCREENLOCK_REQUIRED";
            case 34:
                return "DM_DEACTIVATED";
            case 33:
                return "DM_STALE_SYNC_REQUIRED";
            case 32:
                return "DM_ADMIN_PENDING_APPROVAL";
            case 31:
                return "DM_ADMIN_BLOCKED";
            case 30:
                return "DM_SYNC_DISABLED";
            case 29:
                return "DM_INTERNAL_ERROR";
            case 28:
                return "THIRD_PARTY_DEVICE_MANAGEMENT_REQUIRED";
            case 27:
                return "UNREGISTERED_ON_API_CONSOLE";
            case 26:
                return "INVALID_AUDIENCE";
            case 25:
                return "PERMISSION_DENIED";
            case 24:
                return "USER_CANCEL";
            case 23:
                return "INVALID_SCOPE";
            case 22:
                return "NEED_REMOTE_CONSENT";
            case 21:
                return "NEED_PERMISSION";
            case 20:
                return "SERVICE_DISABLED";
            case 19:
                return "ACCOUNT_DELETED";
            case 18:
                return "CAPTCHA";
            case 17:
                return "ACCOUNT_DISABLED";
            case 16:
                return "TERMS_NOT_AGREED";
            case 15:
                return "NOT_VERIFIED";
            case 14:
                return "UNKNOWN";
            case 13:
                return "NEEDS_BROWSER";
            case 12:
                return "NEEDS_POST_SIGN_IN_FLOW";
            case 11:
                return "NEEDS_2F";
            case 10:
                return "EMPTY_CONSUMER_PKG_OR_SIG";
            case 9:
                return "BAD_AUTHENTICATION";
            case 8:
                return "INTNERNAL_ERROR";
            case 7:
                return "SERVICE_UNAVAILABLE";
            case 6:
                return "NETWORK_ERROR";
            case 5:
                return "UNKNOWN_ERROR";
            case 4:
                return "SUCCESS";
            case 3:
                return "SOCKET_TIMEOUT";
            case 2:
                return "DEVICE_MANAGEMENT_REQUIRED";
            case 1:
                return "CLIENT_LOGIN_DISABLED";
            default:
                return "null";
        }
    }

    /** Appends the decoded bytes to builder and returns the whole text. */
    public static String appendDecoded(final NativeStrings strings, final byte[] data, final StringBuilder builder)
    {
        // The caller's builder is changed in place, and the whole builder text is returned, not
        // only the appended part.
        builder.append(strings.decodeBytes(data));
        return builder.toString();
    }

    /**
     * Codes 1..7 give preset names from None to Plate; other codes throw a NullPointerException.
     */
    public static String reverbRoomName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "None";
            case 2:
                return "SmallRoom";
            case 3:
                return "MediumRoom";
            case 4:
                return "LargeRoom";
            case 5:
                return "MediumHall";
            case 6:
                return "LargeHall";
            case 7:
                return "Plate";
            default:
                throw null;
        }
    }

    /**
     * Same 1..6 table as jobNetworkConstraintName, but unknown codes return the text "null"
     * instead of throwing.
     */
    public static String jobNetworkConstraintLabel(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * Codes 1..4 give CREATED, RUNNING, FAILED and COMPLETED; anything else returns the text
     * "null".
     */
    public static String taskStateName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "CREATED";
            case 2:
                return "RUNNING";
            case 3:
                return "FAILED";
            case 4:
                return "COMPLETED";
            default:
                return "null";
        }
    }

    /**
     * Throwing form of jobNetworkConstraintLabel: a code outside 1..6 raises a
     * NullPointerException.
     */
    public static String jobNetworkConstraintName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                throw null;
        }
    }

    /**
     * Names run from AV_LOG_STDERR at 1 to AV_LOG_TRACE at 10; unknown codes return the text
     * "null".
     */
    public static String avLogLevelName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "AV_LOG_STDERR";
            case 2:
                return "AV_LOG_QUIET";
            case 3:
                return "AV_LOG_PANIC";
            case 4:
                return "AV_LOG_FATAL";
            case 5:
                return "AV_LOG_ERROR";
            case 6:
                return "AV_LOG_WARNING";
            case 7:
                return "AV_LOG_INFO";
            case 8:
                return "AV_LOG_VERBOSE";
            case 9:
                return "AV_LOG_DEBUG";
            case 10:
                return "AV_LOG_TRACE";
            default:
                return "null";
        }
    }

    /**
     * Uses the same 1..53 code space as authErrorCodeName but with mixed-case labels. Codes 23,
     * 26, 27 and 37 keep the upper-case form, 4 returns an empty string, and codes outside the
     * range throw a NullPointerException.
     */
    public static String authErrorLabel(final int symbol)
    {
        switch (symbol) {
            case 53:
                return "ProfileUpgradeError";
            case 52:
                return "GPlusInterstitial";
            case 51:
                return "GPlusInvalidChar";
            case 50:
                return "GPlusNickname";
            case 49:
                return "GPlusOther";
            case 48:
                return "UsernameUnavailable";
            case 47:
                return "ServerError";
            case 46:
                return "RequestDenied";
            case 45:
                return "NoGmail";
            case 44:
                return "NotLoggedIn";
            case 43:
                return "LoginFail";
            case 42:
                return "ExistingUsername";
            case 41:
                return "DeletedGmail";
            case 40:
                return "BadUsername";
            case 39:
                return "BadRequest";
            case 38:
                return "WeakPassword";
            case 37:
                return "ALREADY_HAS_GMAIL";
            case 36:
                return "DeviceManagementRequired";
            case 35:
                return "DeviceManagementScreenlockRequired";
            case 34:
                return "DeviceManagementDeactivated";
            case 33:
                return "DeviceManagementStaleSyncRequired";
            case 32:
                return "DeviceManagementAdminPendingApproval";
            case 31:
                return "DeviceManagementAdminBlocked";
            case 30:
                return "DeviceManagementSyncDisabled";
            case 29:
                return "DeviceManagementInternalError";
            case 28:
                return "ThirdPartyDeviceManagementRequired";
            case 27:
                return "UNREGISTERED_ON_API_CONSOLE";
            case 26:
                return "INVALID_AUDIENCE";
            case 25:
                return "PermissionDenied";
            case 24:
                return "UserCancel";
            case 23:
                return "INVALID_SCOPE";
            case 22:
                return "NeedRemoteConsent";
            case 21:
                return "NeedPermission";
            case 20:
                return "ServiceDisabled";
            case 19:
                return "AccountDeleted";
            case 18:
                return "CaptchaRequired";
            case 17:
                return "AccountDisabled";
            case 16:
                return "TermsNotAgreed";
            case 15:
                return "NotVerified";
            case 14:
                return "Unknown";
            case 13:
                return "NeedsBrowser";
            case 12:
                return "PostSignInFlowRequired";
            case 11:
                return "InvalidSecondFactor";
            case 10:
                return "EmptyConsumerPackageOrSig";
            case 9:
                return "BadAuthentication";
            case 8:
                return "InternalError";
            case 7:
                return "ServiceUnavailable";
            case 6:
                return "NetworkError";
            case 5:
                return "UNKNOWN_ERR";
            case 4:
                return "";
            case 3:
                return "SocketTimeout";
            case 2:
                return "DeviceManagementRequiredOrSyncDisabled";
            case 1:
                return "ClientLoginDisabled";
            default:
                throw null;
        }
    }

    /**
     * Code 1 gives an empty string, 2 and 3 the transient and fatal names, and anything else the
     * text "null".
     */
    public static String errorKindName(final int symbol)
    {
        switch (symbol) {
            case 1:
                return "";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            default:
                return "null";
        }
    }

    public static LoaderHandle fromParcel(final Parcel parcel)
    {
        // The binder must be read before recycle(), since a recycled parcel must not be read; the
        // parcel is consumed here, and the caller must not use it afterwards.
        final LoaderHandle wrapper = ObjectWrapper.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static int[] createCodeArray()
    {
        // Delegates to EnumOrdinals.values with 53 entries, the same count as the highest auth
        // code handled above.
        return EnumOrdinals.values(53);
    }

    /**
     * Inverse of networkTypeValue for -16..48, e.g. -16 gives 1 and 48 gives 9. Every other offset
     * falls to 10, including 56 and values off the 8-step grid, so 56 still maps back to 10 and
     * the method never throws.
     */
    public static int mapOffsetToIndex(final int offset)
    {
        switch (offset) {
            case -16:
                return 1;
            case -8:
                return 2;
            case 0:
                return 3;
            case 8:
                return 4;
            case 16:
                return 5;
            case 24:
                return 6;
            case 32:
                return 7;
            case 40:
                return 8;
            case 48:
                return 9;
            default:
                return 10;
        }
    }

    public static void showImage(final int defAttrRes, final int resourceId, final boolean checkTheme, final ImageView imageView)
    {
        // The drawable is resolved through the ResourceHelper singleton and set at once; since
        // this touches the view, it belongs on the UI thread.
        imageView.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(defAttrRes, resourceId, checkTheme));
    }

    public static void logWarning(final String message, final int code, final String tag)
    {
        // The code is appended right after the message with no separator, e.g. "retry " and 5 log
        // "retry 5".
        Log.w(tag, new StringBuilder(message).append(code).toString());
    }

    public static void logMessage(final String message, final String tag)
    {
        // The message is decoded through the NativeStrings singleton first and then logged under
        // tag with AppUtils.logLong.
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString(message));
    }

    public static String appendConverted(final NativeStrings s, final byte[] bytes, final StringBuilder builder)
    {
        // Works like appendDecoded: the decoded bytes are appended to the caller's builder, and
        // the full builder text is returned.
        builder.append(s.decodeBytes(bytes));
        return builder.toString();
    }
}
