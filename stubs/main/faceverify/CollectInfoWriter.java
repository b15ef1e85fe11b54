// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package faceverify;

import com.veldavan.face.network.model.Meta;

import java.util.Map;

import params.ValidateParams;

/** Face SDK stand-in: its collect-info writers; the collected items are the caller's, nothing is sensed here. */
public final class CollectInfoWriter {
    public static void writeCollectInfo(Map collectInfo, ValidateParams params) {
        if (params.collectItems != null) {
            collectInfo.put("collectItems", params.collectItems);
        }
    }

    public static void writeMeta(Meta meta, ValidateParams params) {
    }

    public static void writeExtraMeta(Meta meta, ValidateParams params) {
    }
}
