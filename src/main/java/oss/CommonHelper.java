/*
 * Static helpers for a Material text field's end icon (state-merged tinting and accessibility
 * flags), theme lookups that yield an integer or a motion-easing interpolator, font-weight
 * adjustment, dialing, scale-type mapping and 16-byte block doubling, plus a signed upload path.
 * uploadToOss normalizes the endpoint and has buildSignedUrl produce an HmacSHA1-signed PUT URL
 * whose query parts pass through percentEncode. It then streams the bytes over HttpURLConnection
 * and records an event with the outcome. The expiry shared across uploads lives in
 * OssSession.ossExpires: the first signing that finds it at -1 fills it from the server time in
 * the client config, and later signings reuse it.
 */
package oss;

import app.util.ToastUtils;

import com.google.android.material.resources.MaterialAttributes;

import app.i18n.LangResources;

import androidx.core.graphics.PathParser.PathDataNode;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.math.MathUtils;


import session.OssSession;

import androidx.core.view.animation.PathInterpolatorCompat;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import upload.UploadResult;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.SceneEnv;
import com.veldavan.face.log.RecordService;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lantelio.app.b.MyApplication;


import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.PathParser;


public abstract class CommonHelper
{
    public static boolean sInitialized;

    public static ContextResolver resolver;
    /**
     * Writes the message to Logcat at debug level under the given tag.
     */
    public static void logMessage(String tag, String message)
    {
        android.util.Log.d(tag, message);
    }

    public static void dumpStackTrace(Throwable t) {
        try {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            sw.toString();
        } catch (Throwable ignore) {

        }
    }

    /**
     * Tints the end icon once. With a stateful list, the color is picked for the layout's drawable
     * state followed by the icon's own state and set as a single-color list, so later state
     * changes leave it alone until this runs again. Otherwise the list is applied as given, even
     * when null. A non-null mode is applied as well. With no drawable, nothing changes.
     */
    public static void applyEndIconTint(
            final TextInputLayout textInputLayout,
            final CheckableImageButton iconView,
            final ColorStateList iconTintList,
            final PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // Mutating first keeps the tint on this icon's drawable instead of on state it may
            // share with other drawables loaded from the same resource.
            icon = icon.mutate();
            if (iconTintList != null && iconTintList.isStateful()) {
                final int[] currentState = textInputLayout.getDrawableState();
                final int[] newState = iconView.getDrawableState();
                // Merging lets a color keyed on either side match: layout state [focused] plus
                // icon state [pressed] gives [focused, pressed]. If no entry matches, the list's
                // default color is used.
                final int[] mergedState =
                        Arrays.copyOf(currentState, currentState.length + newState.length);
                System.arraycopy(newState, 0, mergedState, currentState.length, newState.length);
                DrawableCompat.setTintList(
                        icon,
                        ColorStateList.valueOf(iconTintList.getColorForState(mergedState, iconTintList.getDefaultColor())));
            } else {
                DrawableCompat.setTintList(icon, iconTintList);
            }

            if (iconTintMode != null) {
                DrawableCompat.setTintMode(icon, iconTintMode);
            }
        }
        // mutate can hand back a different object, which must be put back on the view; when it
        // returns the same one, the setter is skipped.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Opens the dialer with the number filled in, without placing the call. A null context fails
     * Kotlin's parameter check with an exception, and a null or empty number does nothing. A value
     * already starting with "tel" is parsed as is; anything else gets "tel:" prepended, so "12345"
     * becomes "tel:12345".
     */
    public static void dialPhone(Context context, String number) {

        Intrinsics.checkNotNullParameter(context, "context");
        if (number == null || number.length() == 0) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            if (number.startsWith("tel")) {
                intent.setData(Uri.parse(number));
            } else {
                intent.setData(Uri.parse("tel:" + number));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If starting the activity fails, a short toast is shown directly on the main thread,
            // or posted through the application's main handler from any other thread. A handler
            // that was never set raises an uninitialized-property exception instead.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                ToastUtils.showToast(0, "请先安装拨号软件");
            } else {
                Handler handler = MyApplication.mainHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                    throw null;
                }
                ToastUtils.postToast("请先安装拨号软件", 0, handler);
            }
        }
    }

    /**
     * Maps 0 to 6 in order to FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP and
     * CENTER_INSIDE. Any other value, negatives included, gives CENTER, the same as 4.
     */
    @NonNull
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    // Shifts the 16-byte block left by one bit and, if the top bit was set, xors 0x87 into the last byte.
    public static byte[] doubleBlock(byte[] value) {
        // Any length other than 16, such as an 8-byte array, is rejected before any work.
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }

        final byte[] result = new byte[16];

        for (int i = 0; i < result.length; i++) {
            // The byte is widened with its sign, so the shift happens on an int and 0xFE keeps
            // only the low eight bits with bit 0 cleared: 0x81 gives 0x02.
            result[i] = (byte) ((value[i] << 1) & 0xFE);

            // The last byte has no right neighbour, so its bit 0 comes only from the reduction
            // step below.
            if (i == result.length - 1) continue;
            // Carries the neighbour's top bit into bit 0. The sign-extended shift gives -1 or 0
            // and the mask turns that into 1 or 0, so 0x01 followed by 0x80 yields 0x03.
            result[i] |= (byte) ((value[i + 1] >> 7) & 0x01);

        }

        // value[0] >> 7 is -1 when the top bit is set and 0 otherwise, so the mask yields 0x87 or
        // 0; with value[0] = 0x80 the last byte is xored with 0x87.
        result[result.length - 1] ^= (byte) ((value[0] >> 7) & 0x87);

        return result;
    }

    /**
     * Builds a presigned PUT URL. It works out the expiry in epoch seconds, then signs a string
     * covering method, expiry, bucket, object and token with HmacSHA1 keyed by secretKey. Expires,
     * OSSAccessKeyId, Signature and security-token are appended as a percent-encoded query to a
     * virtual-hosted URL. The checked exceptions come from UTF-8 encoding, URI parsing and Mac
     * setup.
     */
    public static String buildSignedUrl(String accessId,
                                        String secretKey,
                                        String stsToken,
                                        String endpoint,
                                        String bucket,
                                        String object,
                                        Date expiration)
            throws UnsupportedEncodingException, URISyntaxException, InvalidKeyException, NoSuchAlgorithmException
    {
        OssSession session = OssSession.getInstance();
        long expires = session.ossExpires;
        // -1 marks an expiry not yet worked out. Any other stored value is reused as is by every
        // later call, with no check against the clock.
        if (expires == -1) {
            AndroidClientConfig config = session.getAndroidClientConfig();
            if (config != null) {
                SceneEnv scene = config.getSceneEnv();
                if (scene != null) {
                    try {
                        String sysTime = scene.sysTime;
                        long sysTimeMills = Long.parseLong(sysTime);
                        // sysTime is read as milliseconds: 1000000 becomes 1000 seconds, and
                        // adding 900 seconds (15 minutes) gives 1900.
                        if (sysTimeMills != 0) {
                            session.ossExpires = sysTimeMills / 1000 + 15 * 60;
                        } else {
                            // A zero time is only logged; the session keeps its value, so a later
                            // call tries again.
                            RecordService.getInstance().recordEvent(
                                    3,
                                    "ossExpiresException",
                                    "errMsg",
                                    "sysTime is null");
                        }

                    } catch (Throwable t) {
                        // A null or non-numeric sysTime makes parseLong throw. The throwable is
                        // logged with its stack trace and the session value stays unchanged.
                        RecordService.getInstance().recordEvent(
                                3,
                                "ossExpiresException",
                                "errMsg",
                                RecordService.getStackTraceString(t));                    }
                }
            }

            // Re-read because the block above may have just filled it in.
            expires = session.ossExpires;
        }
        String expiresStr;
        // Only a positive session expiry is used. Otherwise the passed Date is truncated to whole
        // seconds, so 90500 ms becomes 90.
        if (expires > 0) {
            expiresStr = String.valueOf(expires);
        } else {
            expiresStr = String.valueOf(expiration.getTime() / 1000);
        }
        // The three line breaks leave the Content-MD5 and Content-Type lines blank, which is why
        // uploadToOss sends an empty Content-Type header.
        String resourcePath = "PUT\n\n\n" + expiresStr + "\n/" + bucket + "/" + object + "?security-token=" + stsToken;
        // Both the key and the string to sign are UTF-8 bytes, and the 20-byte HmacSHA1 digest is
        // base64-encoded into the signature.
        final SecretKeySpec key = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(key);
        byte[] rawHmac =  mac.doFinal(resourcePath.getBytes("UTF-8"));
        String signature = LangResources.base64EncodeBytes(rawHmac);

        // Insertion order fixes the query order: Expires, OSSAccessKeyId, Signature,
        // security-token.
        Map<String, String> urlParams = new LinkedHashMap<>();
        urlParams.put("Expires", expiresStr);
        urlParams.put("OSSAccessKeyId", accessId);
        urlParams.put("Signature", signature);
        urlParams.put("security-token", stsToken);
        final String queryString;
        if (urlParams.isEmpty()) {
            queryString = null;
        } else {
            StringBuilder result = new StringBuilder();
            boolean first = true;
            for (Map.Entry<String, String> parameter : urlParams.entrySet()) {
                final String paramKey = parameter.getKey();
                final String value = parameter.getValue();
                if (!first) {
                    result.append("&");
                }
                result.append(percentEncode(paramKey));
                // A null value adds the bare key with no "=". Every key and value passes through
                // percentEncode, so the signature's '+', '/' and '=' arrive encoded.
                if (value != null) {
                    result.append("=");
                    result.append(percentEncode(value));
                }
                first = false;
            }
            queryString = result.toString();
        }
        URI endPoint = new URI(endpoint);
        // Virtual-hosted style: the bucket becomes a subdomain of the endpoint host.
        URI requestUrl = new URI(endPoint.getScheme() + "://" + bucket + "." + endPoint.getHost()
                + (endPoint.getPort() != -1 ? ":" + endPoint.getPort() : "")
                + endPoint.getPath());
        String url = requestUrl.toString();
        // Ensures one slash before the object. The object is appended unencoded, so its slashes
        // act as path separators: "img/a.jpg" yields ".../img/a.jpg?Expires=...".
        if (!url.endsWith("/")) url += "/";
        return url + object + "?" + queryString;
    }

    /**
     * Uploads the data with a presigned PUT and reports the outcome in an UploadResult. Signing,
     * network and I/O failures are caught and turned into a failed result whose message holds the
     * stack trace.
     */
    public static UploadResult uploadToOss(String endpoint, String accessId,
                                           String accessKey, String token, String bucket, String objectKey, byte [] data) {
        endpoint = endpoint.trim();
        if (!endpoint.toLowerCase().startsWith("http")) {
            endpoint = "https://" + endpoint;
        }

        long start = System.currentTimeMillis();

        String presignedUrl = "";
        // The result starts as a failure. A null data array returns it at once with "OSSFile
        // Empty" and logs no event.
        UploadResult result = new UploadResult(1);
        result.success = false;
        result.message = "";

        // -1 stays as the code when the request fails before a status arrives, and the event
        // records it.
        int code = -1;
        HttpURLConnection conn = null;

        if (data == null) {
            result.success = false;
            result.message = "OSSFile Empty";
            return result;
        }
        StringBuilder response = new StringBuilder();
        String headerFields = "";

        {
            // The fallback expiry is 15 minutes after the device clock; buildSignedUrl uses it
            // only while the session holds no positive expiry.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, 15);

            final Date expirationDate = cal.getTime();
            try {
                presignedUrl = buildSignedUrl(accessId, accessKey, token, endpoint, bucket, objectKey, expirationDate);
                // Stored before connecting, so a failed request still carries the URL it tried.
                result.presignedUrl = presignedUrl;

                URLConnection connection = new URL(presignedUrl).openConnection();
                conn = (HttpURLConnection)connection;

                // Both connecting and each read are limited to 15 seconds.
                conn.setReadTimeout(15 * 1000);
                conn.setConnectTimeout(15 * 1000);
                conn.setRequestMethod("PUT");
                conn.setDoOutput(true);
                // Sends an empty Content-Type to match the blank Content-Type line that
                // buildSignedUrl signed.
                conn.setRequestProperty("Content-Type", "");

                // The whole array is written as the request body before the status is read.
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.flush();
                out.close();

                // Only 200 counts as success, here and in result.success. Any other code, other
                // 2xx included, is read from the error stream.
                code = conn.getResponseCode();
                InputStream inStream = null;
                if (code == 200) {
                    inStream = conn.getInputStream();
                } else {
                    inStream = conn.getErrorStream();
                }
                // A status without a body has no error stream: it reads as an empty body.
                if (inStream == null) {
                    inStream = new ByteArrayInputStream(new byte[0]);
                }
                // Decoded with the platform default charset. readLine drops line breaks, so a
                // multi-line body becomes one joined string.
                BufferedReader reader = new BufferedReader(new InputStreamReader((inStream)));

                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // The header map is kept only in its toString form, for the event log.
                Map<String, List<String>>  headFields = conn.getHeaderFields();
                if (headFields != null) {
                    headerFields = headFields.toString();
                }
                reader.close();

                inStream.close();

            } catch (Exception e) {
                // Any failure, from signing to reading, appends its stack trace after whatever
                // body text was already read, so the message can hold both.
                response.append(RecordService.getStackTraceString(e));
            } finally {
                // Disconnects after success or failure, closing any stream a failure left open.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        String message = response.toString();

        result.success = code == 200;

        result.message = message;

        // Elapsed milliseconds cover signing, transfer and reading of the response.
        long cost = System.currentTimeMillis() - start;

        // Keep the signature and security token out of the event log.
        int queryStart = presignedUrl.indexOf('?');
        String loggedUrl = queryStart >= 0 ? presignedUrl.substring(0, queryStart) : presignedUrl;

        // Logs a level-2 event named for success or failure. The message, whether body or stack
        // trace, is logged in full with the headers and cost.
        RecordService.getInstance().recordEvent(
                2,
                code == 200 ? "ossHttpUploadSuccess" : "ossHttpUploadFileError",
                "presignedUrl", loggedUrl,
                "endPoint", endpoint,
                "bucketName", bucket,
                "fileName", objectKey,
                "code", String.valueOf(code),
                "message", message,
                "headerFields", headerFields,
                "uploadCost", String.valueOf(cost));

        return result;
    }


    /**
     * Like applyEndIconTint, but it acts only when a drawable exists and the list is stateful;
     * otherwise the icon is left as is. No tint mode is set, and the mutated drawable is always
     * put back on the view.
     */
    public static void applyStatefulEndIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList colorStateList) {
        Drawable endIconDrawable = iconView.getDrawable();
        if (iconView.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] currentState = textInputLayout.getDrawableState();
            int[] newState = iconView.getDrawableState();
            int[] mergedState =
                    Arrays.copyOf(currentState, currentState.length + newState.length);
            System.arraycopy(newState, 0, mergedState, currentState.length, newState.length);
            int newColor = colorStateList.getColorForState(mergedState, colorStateList.getDefaultColor());
            endIconDrawable = endIconDrawable.mutate();
            DrawableCompat.setTintList(endIconDrawable, ColorStateList.valueOf(newColor));
            iconView.setImageDrawable(endIconDrawable);
        }
    }

    /**
     * Resolves the attribute through the Material helper. An attribute the theme does not define
     * resolves to null and yields the default.
     */
    public static int getAttrIntOrDefault(Context context, int attributeResId, int defaultValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attributeResId);
        // Only decimal integers (TYPE_INT_DEC) are returned; hex, boolean or
        // color values fall back to the default.
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * Parses one entry, allowing surrounding spaces because parseFloat trims them. A non-number
     * throws NumberFormatException, and anything outside 0 to 1 inclusive throws, which also
     * rejects overshooting y values such as 1.2.
     */
    public static float parseControlPoint(String[] controlPoints, int index) {
        float controlPoint = Float.parseFloat(controlPoints[index]);
        if (controlPoint < 0 || controlPoint > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: "
                            + controlPoint);
        }
        return controlPoint;
    }

    /**
     * A plain prefix and suffix test: "path(M0,0 L1,1)" matches "path", but parentheses inside are
     * not checked for balance.
     */
    public static boolean isFunctionCall(String value, String expectedFunctionName) {
        return value.startsWith(expectedFunctionName + "(") && value.endsWith(")");
    }
    /**
     * Turns a theme attribute into an interpolator. An absent attribute returns the default, a
     * cubic-bezier(...) or path(...) string is parsed into a path interpolator, any other string
     * is loaded as an interpolator resource by its id, and non-string values throw.
     */
    public static TimeInterpolator resolveMotionEasing(
            Context context, int attrResId, Interpolator defaultInterpolator) {
        TypedValue easingValue = new TypedValue();
        // Passing true follows attribute references down to the final value.
        if (!context.getTheme().resolveAttribute(attrResId, easingValue, true)) {
            return defaultInterpolator;
        }
        if (easingValue.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for"
                            + " ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing*"
                            + " attributes.");
        }
        String pathString = String.valueOf(easingValue.string);
        if (isFunctionCall(pathString, "cubic-bezier") || isFunctionCall(pathString, "path")) {
            if (isFunctionCall(pathString, "cubic-bezier")) {
                // Strips "cubic-bezier(" and the closing parenthesis, then splits on commas:
                // "cubic-bezier(0.4,0,0.2,1)" gives 0.4, 0, 0.2 and 1, passed as x1, y1, x2 and
                // y2.
                String[] controlPoints =
                        pathString.substring("cubic-bezier".length() + 1, pathString.length() - 1).split(",");
                if (controlPoints.length != 4) {
                    throw new IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve"
                                    + " format; instead got: "
                                    + controlPoints.length);
                }
                float cp0 = parseControlPoint(controlPoints, 0);
                float cp1 = parseControlPoint(controlPoints, 1);
                float cp2 = parseControlPoint(controlPoints, 2);
                float cp3 = parseControlPoint(controlPoints, 3);
                return PathInterpolatorCompat.create(cp0, cp1, cp2, cp3);
            } else if (isFunctionCall(pathString, "path")) {
                // Strips "path(" and ")", leaving path data. A failure while turning its nodes
                // into a Path is rethrown with the path text in the message.
                String path = pathString.substring("path".length() + 1, pathString.length() - 1);
                Path interpolatorPath = new Path();
                PathDataNode[] nodes = PathParser.createNodesFromPathData(path);

                try {
                    PathDataNode.nodesToPath(nodes, interpolatorPath);
                } catch (RuntimeException ex) {
                    throw new RuntimeException("Error in parsing " + path, ex);
                }
                return PathInterpolatorCompat.create(interpolatorPath);
            } else {
                throw new IllegalArgumentException("Invalid motion easing type: " + pathString);
            }
        } else {
            // A string not in function form is an interpolator file reference, so its resourceId
            // is loaded through AnimationUtils.
            return AnimationUtils.loadInterpolator(context, easingValue.resourceId);
        }
    }

    /**
     * On API 31 and up, adds the configuration's font weight adjustment to the font's weight and
     * clamps the sum to 1..1000: 400 + 300 gives 700, and 900 + 300 gives 1000. Returns null on
     * older APIs, for an undefined or zero adjustment, or for a null font.
     */
    public static Typeface adjustTypeface(Configuration configuration, @Nullable Typeface font) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                    && configuration.fontWeightAdjustment != 0
                    && font != null) {
                int newWeight = font.getWeight() + configuration.fontWeightAdjustment;
                newWeight = MathUtils.clamp(newWeight, 1, 1000);
                return Typeface.create(
                        font, newWeight, font.isItalic());
            }
        }
        return null;
    }

    /**
     * Sets the end icon's interaction flags. It is focusable with click listeners or a passed
     * long-click listener, clickable and pressable only with click listeners, and long-clickable
     * only with the passed listener. Long-click listeners already on the view are not consulted.
     */
    public static void updateAccessibilityState(CheckableImageButton endIconView,
                                                @Nullable View.OnLongClickListener endIconOnLongClickListener) {
        boolean hasOnClickListeners = endIconView.hasOnClickListeners();
        boolean hasOnLongClickListeners;
        if (endIconOnLongClickListener != null) {
            hasOnLongClickListeners = true;
        } else {
            hasOnLongClickListeners = false;
        }
        boolean endIconActivatable = hasOnClickListeners || hasOnLongClickListeners;
        endIconView.setFocusable(endIconActivatable);
        endIconView.setClickable(hasOnClickListeners);
        endIconView.setPressable(hasOnClickListeners);
        endIconView.setLongClickable(hasOnLongClickListeners);
        // An icon that cannot be activated is
        // hidden from accessibility services.
        int accessibilityStatus = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        if (endIconActivatable) {
            accessibilityStatus = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        }
        endIconView.setImportantForAccessibility(accessibilityStatus);

    }

    /**
     * Applies one color for every state through DrawableCompat; unlike the end-icon helpers, it
     * does not mutate the drawable first.
     */
    public static void setDrawableTint(Drawable drawable, int tintColor) {
        DrawableCompat.setTint(drawable, tintColor);
    }

    /**
     * Turns form encoding into percent encoding. URLEncoder writes a space as "+" and leaves "*"
     * unchanged, so "a b*c" becomes "a%20b%2Ac". A null value yields an empty string.
     */
    public static String percentEncode(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return "";
        }
        return URLEncoder.encode(value, "utf-8").replace("+", "%20")
                .replace("*", "%2A")
                .replace("~", "%7E")
                .replace("/", "%2F");
    }
}
