// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package params;

import android.app.Activity;

import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.network.model.NfcInfo;
import com.veldavan.face.network.model.OCRInfo;

import java.util.List;

/** Verification kit stand-in: the inputs of one validate request, filled by the capture screens. */
public class ValidateParams {
    public String zimId;
    public String metaInfo;
    public ProtocolContent protocolContent;
    public int retryCount;
    public String runtimeHash;
    public String resultData;
    public String faceContent;
    public List voiceAudioFileIds;
    public List screenVideoFileIds;
    public float confidence;
    public int[] faceRect;
    public float quality;
    public byte[] signature;
    public byte[] contentBytes;
    public List collectItems;
    public Object tokenContext;
    public String verifyVideo;
    public String verifyVideoMd5;
    public byte[] certImage;
    public OCRInfo ocrInfo;
    public NfcInfo nfcInfo;
    public Activity activity;
}
