package cn.eid.mobile.opensdk.authapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** eID SDK stand-in: no secure element; the eIDs on the device are the ones the caller put in statuses. */
public class TeIDAuthEngine {
    private static final TeIDAuthEngine INSTANCE = new TeIDAuthEngine();
    public static final List<TeIDStatus> statuses = new ArrayList<>();

    public static TeIDAuthEngine eID_GetInstance(Context context) { return INSTANCE; }

    public long eID_GeteIDStatusList(ReqParams params, TeIDStatusList list) {
        list.statusList = new ArrayList<>(statuses);
        return statuses.isEmpty() ? TeIDResultCode.RC_01.getIndex() : TeIDResultCode.RC_00.getIndex();
    }

    public long eID_GeteIDAppReqCode(TeIDStatus status, StringResult result) {
        result.data = status.info != null ? status.info.idcarrier : null;
        return result.data != null ? TeIDResultCode.RC_00.getIndex() : TeIDResultCode.RC_01.getIndex();
    }

    public String eID_GetLastError() { return statuses.isEmpty() ? "no eID" : ""; }
}
