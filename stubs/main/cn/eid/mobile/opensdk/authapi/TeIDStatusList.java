package cn.eid.mobile.opensdk.authapi;

import java.util.List;

/** eID SDK stand-in: the eIDs found. */
public class TeIDStatusList {
    public List<TeIDStatus> statusList;
}
