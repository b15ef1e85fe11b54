package com.veltefen.idocr.eid;

import android.annotation.SuppressLint;
import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Base64;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDResultCode;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDStatusList;
import cn.eid.mobile.opensdk.authapi.TeIDType;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class EidCardReader extends BaseReader {
    public static volatile EidCardReader instance;
    public static EidCardReader getInstance() {
        if (instance == null) {
            synchronized (EidCardReader.class) {
                if (instance == null) {
                    instance = new EidCardReader();
                }
            }
        }
        return instance;
    }
    public CardData cardData;
    public CardData getCardData () {
        if (null != cardData) {
            return cardData;
        } else {
            return null;
        }
    }

    public final String readIdcarrier() {
        TeIDAuthEngine authEngine = TeIDAuthEngine.eID_GetInstance(EidState.context);
        ReqParams reqParams = new ReqParams();
        TeIDStatusList statusList = new TeIDStatusList();

        long c = authEngine.eID_GeteIDStatusList(reqParams, statusList);
        if (TeIDResultCode.RC_00.getIndex() != c) {
            EidLog.log( ""+ authEngine.eID_GetLastError() , EidLog.LEVEL_DEBUG);
        } else {
            int sq = 1;
            EidLog.log( "", EidLog.LEVEL_DEBUG);
            List<TeIDStatus> statuses= statusList.statusList;
            TeIDStatus st;
            TeIDType teIDType;
            for (int i = 0; i < statuses.size(); i++) {
                st = statuses.get(i);
                EidLog.log( ""+ sq++ +"" , EidLog.LEVEL_DEBUG);
                teIDType = st.geteIDType();
                EidLog.log( "" + st.getIssuer() + "\n\n", EidLog.LEVEL_DEBUG);
                if(null != teIDType){
                    EidLog.log( "" + teIDType.toString() + "\n\n", EidLog.LEVEL_DEBUG);
                }else{
                    EidLog.log( "" + teIDType + "\n\n", EidLog.LEVEL_DEBUG);
                }

                TeIDAbilitiesTag teIDAbilitiesTag = st.geteIDAbilitiesTag();
                if(null!= teIDAbilitiesTag){
                    EidLog.log( ""+teIDAbilitiesTag.getMeaning()+"("+ teIDAbilitiesTag.toString() + ""+Long.toHexString(teIDAbilitiesTag.getIndex())+")"+ "" + teIDType + "\n\n", EidLog.LEVEL_DEBUG);
                }else{
                    EidLog.log( "" , EidLog.LEVEL_DEBUG);
                }


                StringResult result = new StringResult();
                c = authEngine.eID_GeteIDAppReqCode(st,result);
                if(TeIDResultCode.RC_00.getIndex() == c){
                    TeIDInfo teIDInfo =   st.geteIDInfo();
                    if (teIDInfo !=null ){
                        EidLog.log( "" + teIDInfo.toJSONString() + "\n\n", EidLog.LEVEL_DEBUG);
                        String idCarrier = teIDInfo.getIdcarrier();
                        return idCarrier;
                    }else{
                        EidLog.log("", EidLog.LEVEL_DEBUG);
                    }
                }else{
                    EidLog.log( ""+ authEngine.eID_GetLastError() + "\n\n", EidLog.LEVEL_DEBUG);
                }
            }
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public synchronized void readNfcTag(Tag tag) {
        EidLog.log("", EidLog.LEVEL_INFO);
        EidState.lastResult = null;
        EidState.readStarted= true;
        EidState.readFinished = false;
        EidState.readStep = 0;
        EidState.readMode = 2;
        //读卡

        try {
            if (NfcTransceiver.active != null) {
                // already connected
            } else {
                NfcTransceiver transceiver = NfcTransceiver.getInstance();
                int r = transceiver.connect(TagType.NFC_ISO_DEP, tag);
                if (r == 0) {
                    EidState.readStartTime = System.currentTimeMillis();
                    EidLog.log("NfcReadECCard--mlen:" + EidState.mlen + EidState.traceInfo, EidLog.LEVEL_DEBUG);

                    AuthFlow.getInstance().start();

                }else {
                    onFailed(r);
                }
            }
        }catch(Exception e){
            onFailed(-93003);
            EidLog.logException(e);
        }
    }

    public final int exchangeApduCommands(String resultStr) throws  UnsupportedEncodingException{
        //IN 里面 解base64 到hex ，hex 转ascII ，ascII 到hex
        int flag=0;
        byte[] cmdout;
        String[] paths = resultStr.split(";");
        String incmd =  paths[0];
        String outcmd = paths[1];
        EidLog.log( " incmd " + incmd , EidLog.LEVEL_DEBUG);
        EidLog.log(""+outcmd, EidLog.LEVEL_DEBUG);
        byte[]cmdin;
        byte[] incmd1 = Base64.decode(outcmd, Base64.NO_WRAP);

        EidLog.log( "out cmd    = " + HexUtils.toHex(incmd1) , EidLog.LEVEL_DEBUG);
        String incamHex = new String(incmd1,"UTF-8");
        EidLog.log("out cam hex : "+incamHex, EidLog.LEVEL_DEBUG);
        byte[] outcam =HexUtils.fromHex(incamHex);
        cmdin = EIDReadCardJNI.getInstance().apduFun(outcam,true);
        EidLog.log("out cmd  " + HexUtils.toHex(cmdin) , EidLog.LEVEL_DEBUG);
        int statucode = cmdin.length;
        if(cmdin[statucode-2]==(byte)0x90||cmdin[statucode-3]==(byte)0x90) {

            byte[] outcmd1 = Base64.decode(incmd, Base64.NO_WRAP); //供卡内执行命令
            EidLog.log( "in cmd    = " + HexUtils.toHex(outcmd1) , EidLog.LEVEL_DEBUG);
            String outcamHex = new String(outcmd1,"UTF-8");
            EidLog.log("change Hex : "+incamHex, EidLog.LEVEL_DEBUG);
            byte[] incam =HexUtils.fromHex(outcamHex);
            cmdout = EIDReadCardJNI.getInstance().apduFun(incam,true);
            EidLog.log("in cmd  response   " + HexUtils.toHex(cmdout) , EidLog.LEVEL_DEBUG);
            String response =HexUtils.toHex(cmdout);

            if ( response.contains("")) {

                response = response.replace("","");
            } else if (response.contains("")) {
                response = response.replace("","");
            }else if(response.contains("9000")) {
                response =response.replace("9000","");
            }else {
                return   -13012;
            }

            resultStr =  Base64.encodeToString(HexUtils.fromHex(response),Base64.NO_WRAP);

            flag  =  readCipherData(resultStr);
        } else {
            return -33001; //出错
        }

        return flag;
    }

    public int readElectronicCertificate(String authParam, String appId,  String signData,long time) {
        try {
            EidLog.log(" ------------------------  电子 证照 start ------------------------- ", EidLog.LEVEL_INFO);
            int flag = SignatureService.getInstance().sign(authParam, appId, signData,time);
            if (flag != 0) {
                EidLog.log("readEC错误4:"+flag, EidLog.LEVEL_DEBUG);
                return flag;
            } else {
                byte[] out = {};
                byte[] outcmd = {};
                byte[] outcam = {};
                byte[] out_c = {};

                out = EIDReadCardJNI.getInstance().apduFun(out, true);
                if (out.length > 4) {
                    if (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90) {
                        //获取MAC值 START
                        EidLog.log("   apdu   return       " + (HexUtils.toHex(out)) + "  out.length " + (out.length) + " out.length-1=" + (out[out.length - 2]) + " out.length=" + (out[out.length - 2]) + " out.length-3=" + out[out.length - 3], EidLog.LEVEL_DEBUG);

                        byte[] mlen_c = EIDReadCardJNI.getInstance().apduFun(outcmd, true);
                        EidLog.log("      apdu1   return      " + (HexUtils.toHex(mlen_c)), EidLog.LEVEL_DEBUG);
                        if (mlen_c[mlen_c.length - 2] == (byte) 0x90 || mlen_c[mlen_c.length - 3] == (byte) 0x90) {
                            byte[] outcmd_8 = EIDReadCardJNI.getInstance().apduFun(outcam, true);
                            EidLog.log("      apdu2   return      " + (HexUtils.toHex(outcmd_8)), EidLog.LEVEL_DEBUG);
                            if (outcmd_8[outcmd_8.length - 2] == (byte) 0x90 || outcmd_8[outcmd_8.length - 3] == (byte) 0x90) {
                                byte[] macHex = new byte[8];
                                System.arraycopy(outcmd_8, 0, macHex, 0, 8);
                                String mac = Base64.encodeToString(macHex, 2);

                                EidLog.log("" + mac, EidLog.LEVEL_DEBUG);

                                byte[] random_8 = EIDReadCardJNI.getInstance().apduFun(out_c, true);
                                EidLog.log("      apdu3   return      " + (HexUtils.toHex(random_8)), EidLog.LEVEL_DEBUG);
                                if (random_8[random_8.length - 2] == (byte) 0x90 || random_8[random_8.length - 3] == (byte) 0x90) {
                                    byte[] randomHex = new byte[16];
                                    System.arraycopy(random_8, 0, randomHex, 0, 16);
                                    String random = HexUtils.toHex(randomHex);
                                    EidLog.log("    random    " + random, EidLog.LEVEL_DEBUG);
                                    //获取MAC值 END

                                    byte[] in_4 = HexUtils.fromHex(HexUtils.stringToHex(mac + ";" + random));
                                    String result = SessionClient.getInstance().transmit(in_4);
                                    EidLog.log("   result        " + result, EidLog.LEVEL_DEBUG);
                                    String resultStr = HexUtils.hexToString(result);
                                    EidLog.log("   resultStr        " + resultStr, EidLog.LEVEL_DEBUG);
                                    if (TextUtils.isEmpty(resultStr) || resultStr.length() <= 10) {
                                        EidLog.log(" 错误码  resultStr  2 " + resultStr, EidLog.LEVEL_DEBUG);
                                        if (resultStr.equals("22003") || resultStr.equals("20002")) {
                                            resultStr = "-" + resultStr;
                                        }
                                        EidLog.log(" 错误码  resultStr  2 " + resultStr, EidLog.LEVEL_DEBUG);
                                        String result1 = resultStr.replaceAll("", "-");
                                        return Integer.parseInt(result1);
                                    } else {

                                        return exchangeApduCommands(resultStr);
                                    }

                                } else {
                                    EidLog.log("", EidLog.LEVEL_DEBUG);
                                    return -13012;
                                }

                            } else {
                                EidLog.log("", EidLog.LEVEL_DEBUG);
                                return -13012;
                            }

                        } else {
                            EidLog.log("", EidLog.LEVEL_DEBUG);
                            return -13012;
                        }
                    } else {
                        EidLog.log("", EidLog.LEVEL_DEBUG);
                        return -13012;
                    }
                } else {

                    //出错
                    EidLog.log("", EidLog.LEVEL_DEBUG);
                    return -13012;
                }
            }
        }catch (Exception e){
            EidLog.logException(e);
            return -13012;
        }
    }

    public void startAuthentication() {
        EidLog.log("" + EidState.traceInfo, EidLog.LEVEL_INFO);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int flag;
                String result1;

                String appeid  =   EidCardReader.this.   readIdcarrier();

                EidLog.log("appeid" + appeid, EidLog.LEVEL_DEBUG);
                if(TextUtils.isEmpty(appeid)){
                    onFailed(-99012);
                    return ;
                }

                int  result = SessionClient.getInstance().initSession();
                if(result != 0){
                    onFailed(result);
                    return ;
                }
                EidLog.log("" + result, EidLog.LEVEL_INFO);
                long time = System.currentTimeMillis();

                String devid = DeviceInfo.getCode();

                EidState.deviceCode = devid;
                if ( TextUtils.isEmpty(devid)) {
                    onFailed(-13002);
                    return;
                }
                VeltefenResult veltefenResult = new VeltefenResult(EidState.deviceCode);
                result1 = EidState.appId+HexUtils.padding(32-EidState.appId.length());
                flag = requestAppeidCode(EidState.authParam,  appeid , devid,
                        result1,
                        time);
                EidLog.log("  while 2 flag  " + flag, EidLog.LEVEL_DEBUG);
                if (flag > 0) {
                    EidLog.log("getAppeidCode"+" success"+ flag, EidLog.LEVEL_INFO);
                    EidCardReader.this.onSuccess(veltefenResult);
                } else {
                    EidLog.log("getAppeidCode"+" failed"+ flag, EidLog.LEVEL_INFO);
                    EidCardReader.this.onFailed(flag);
                }
            }
        }).start();
    }

    public int requestAppeidCode(String authParam,  String appeid, String devid,  String random,long time) {
        try {
            EidLog.log(" ------------------------  获取appeidcode start ------------------------- ", EidLog.LEVEL_INFO);
            int flag  = SignatureService.getInstance().signWithTime(authParam,devid,random,time);
            if (flag == 0) {
                //获得应用标识
                String encryptData_C = appeid;
                encryptData_C = HexUtils.stringToHex(encryptData_C);
                EIDReadCardJNI eidReadCardJNI = EIDReadCardJNI.getInstance();
                String outData1 = eidReadCardJNI.encryptJNI(encryptData_C, 1, EidState.encryptKey);
                EIDReadCardJNI eidReadCardJNI1 = EIDReadCardJNI.getInstance();
                String updateAppeidCodeData = eidReadCardJNI1.eidSendOUT(HexUtils.fromHex(outData1));

                if (TextUtils.isEmpty(updateAppeidCodeData)) {
                    return -99012;
                } else if (updateAppeidCodeData.equals("")) {
                    return -20002;
                } else if (updateAppeidCodeData.equals("")) {
                    return -22003;
                }

                EIDReadCardJNI eidReadCardJNIdata2 = EIDReadCardJNI.getInstance();
                byte[] data2 = eidReadCardJNIdata2.SM4DecryptJNI(updateAppeidCodeData, 0);

                String updateAppeidCodeData2 = HexUtils.toHex(data2);


                String updateAppeidCodeData1 = HexUtils.hexToString(updateAppeidCodeData2);

                EidLog.log("  resultStr   " + updateAppeidCodeData1, EidLog.LEVEL_INFO);
                if (!TextUtils.isEmpty(updateAppeidCodeData1)&&updateAppeidCodeData1.equals("")){
                    return 999;
                }
                if (updateAppeidCodeData1.equals("22003") || updateAppeidCodeData1.equals("20002")) {
                    updateAppeidCodeData1 = "-" + updateAppeidCodeData1;
                }

                EidLog.log(  " 错误码  resultStr  datas2 " + updateAppeidCodeData1 , EidLog.LEVEL_INFO);

                if(!TextUtils.isEmpty(updateAppeidCodeData1)&&!TextUtils.isEmpty(updateAppeidCodeData1.replaceAll("","-"))){
                    return Integer.parseInt(updateAppeidCodeData1.replaceAll("","-"));
                }

                EidLog.log(""+updateAppeidCodeData1, EidLog.LEVEL_INFO);
                return -99012;
            }else {
                return flag;
            }
        }catch(Exception e){
            EidLog.logException(e);
            return -99012;
        }
    }



    public final int readCipherData(String resultStr) {
        byte[] incmd;

        byte[] datas3 ;
        byte[] outcamData ;
        byte[] datas4;
        int rcstring1;
        try {
            incmd = new byte[]{};
            datas3 = EIDReadCardJNI.getInstance().apduFun(incmd, true);
            EidLog.log("CipherData返回   " + HexUtils.toHex(datas3), EidLog.LEVEL_DEBUG);
            //获取CipherData长度

            if (datas3[datas3.length - 2] == (byte) 0x90 || datas3[datas3.length - 3] == (byte) 0x90) {
                outcamData = new byte[]{};
                datas4 = EIDReadCardJNI.getInstance().apduFun(outcamData, true);
                EidLog.log("" + HexUtils.toHex(datas4), EidLog.LEVEL_DEBUG);
                if (datas4[datas4.length - 2] != (byte) 0x90 && datas4[datas4.length - 3] != (byte) 0x90) {
                    return -13012;
                }
                byte[] datas5_2 = new byte[2];

                System.arraycopy(datas4, 0, datas5_2, 0, 2);
                String s = HexUtils.toHex(datas5_2);


                int datalenth = Integer.parseInt(s, 16);
                EidLog.log("  输出 去90  datalenth= "+ datalenth, EidLog.LEVEL_DEBUG);

                rcstring1 = readFileData(datalenth,resultStr);

            } else {

                return -13012;
            }
            return rcstring1;
        }catch(Exception e){
            EidLog.logException(e);
        }
        return -13012;
    }

    public final int readFileData(int datalenth,String resultStr) throws UnsupportedEncodingException {
        int len = 128;
        int num = datalenth/len;
        int num2 = 0;
        byte [] getData = new byte[datalenth];
        while(datalenth>2) {
            int last = len*num2 + 0x02;  //去90
            int datalenth2 = datalenth - last;
            // 最后一次请求
            if(datalenth2<128) {
                datalenth2=datalenth2+2;
                EidLog.log( "last  " + datalenth2 , EidLog.LEVEL_DEBUG);
                String lastHex = Integer.toHexString(last);
                String datalenth2Hexpa = Integer.toHexString(datalenth2);
                String lastHu = "";
                EidLog.log(""+lastHex, EidLog.LEVEL_DEBUG);
                if(datalenth2Hexpa.length()==1) {
                    lastHu = "" +lastHex +"0" +datalenth2Hexpa;
                }else {
                    lastHu = "" +lastHex +Integer.toHexString(datalenth2);
                }
                EidLog.log(""+lastHu, EidLog.LEVEL_DEBUG);
                byte[] outcmd_8 = EIDReadCardJNI.getInstance().apduFun(HexUtils.fromHex(lastHu), true);
                EidLog.log(""+HexUtils.toHex(outcmd_8), EidLog.LEVEL_DEBUG);
                if (HexUtils.toHex(outcmd_8).contains("")) {

                    System.arraycopy(outcmd_8, 0, getData, last-2, outcmd_8.length-3);

                } else if (HexUtils.toHex(outcmd_8).contains("9000")) {
                    System.arraycopy(outcmd_8, 0, getData, last-2, outcmd_8.length-2);

                }else{
                    return -13012;
                }
            }else {

                String lastHex = Integer.toHexString(last);
                String lastHu = "";
                if(lastHex.length()==1){
                    lastHu = "" +lastHex +"80";
                }else if(lastHex.length()==3){
                    lastHu = "" +lastHex +"80";
                }else{
                    lastHu = "" +lastHex +"80";
                }
                EidLog.log(""+lastHu, EidLog.LEVEL_DEBUG);
                byte[] outcmd_8 = EIDReadCardJNI.getInstance().apduFun(HexUtils.fromHex(lastHu), true);
                EidLog.log(lastHu+HexUtils.toHex(outcmd_8), EidLog.LEVEL_DEBUG);
                if (HexUtils.toHex(outcmd_8).contains("")) {
                    System.arraycopy(outcmd_8, 0, getData, last-2, outcmd_8.length-3);
                } else if (HexUtils.toHex(outcmd_8).contains("9000")) {
                    System.arraycopy(outcmd_8, 0, getData, last-2, outcmd_8.length-2);

                }else{
                    return -13012;
                }
            }
            EidLog.log("num "+ (num2+1) +"  data "+HexUtils.toHex(getData), EidLog.LEVEL_DEBUG);
            if(num<++num2){
                break;
            }
        }

        String se = resultStr + ";"+Base64.encodeToString(getData, 2);
        EidLog.log( "     getData   s " +se, EidLog.LEVEL_DEBUG);

        String enctemp_c;
        String arrStr = se.substring(0, se.length() / 2);
        String arrStr2 = se.substring(se.length()/2);

        EidLog.log( "     arrStr    "  +arrStr, EidLog.LEVEL_DEBUG);
        EidLog.log( "     arrStr2    "  +arrStr2, EidLog.LEVEL_DEBUG);

        enctemp_c = EIDReadCardJNI.getInstance().eidSendOUT(HexUtils.fromHex(HexUtils.stringToHex(arrStr)));

        String resultStrData = HexUtils.hexToString(enctemp_c);
        byte [] out2;
        EidLog.log( "  resultStrData   "  +resultStrData, EidLog.LEVEL_DEBUG);
        if (!TextUtils.isEmpty(resultStrData) && resultStrData.startsWith("000000")) {
            if(EidState.readCardData){
                cardData =  SessionClient.getInstance().fetchCardData(HexUtils.fromHex(HexUtils.stringToHex(arrStr2)));
                EidLog.log( " eidSendOUT  st data  "  +cardData.toString() , EidLog.LEVEL_DEBUG);
                return 999;
            }
            out2 =HexUtils.fromHex(HexUtils.stringToHex(arrStr2));
            String result1 = SessionClient.getInstance().transmit(out2);
            EidLog.log( "     getData   retu1 "  +result1, EidLog.LEVEL_DEBUG);
            EidLog.log("", EidLog.LEVEL_INFO);
            String resultStr1 = HexUtils.hexToString(result1);
            EidLog.log( "  resultStr1==   "  +resultStr1, EidLog.LEVEL_DEBUG);
            if (!TextUtils.isEmpty(resultStr1)&&resultStr1.equals("")){
                return 999;
            }
            if (resultStr1.equals("22003") || resultStr1.equals("20002")) {
                resultStr1 = "-" + resultStr1;
            }

            EidLog.log( " 错误码  resultStr  datas2 " + resultStr1 , EidLog.LEVEL_INFO);
            String result2 = resultStr1.replaceAll("","-");
            return Integer.parseInt(result2);
        } else {
            if(resultStrData.equals("22003") || resultStrData.equals("20002")) {
                resultStrData = "-" + resultStrData;
            }
            EidLog.log( " 错误码  resultStr  datas1 " + resultStrData , EidLog.LEVEL_DEBUG);
            String result = resultStrData.replaceAll("","-");
            return Integer.parseInt(result);
        }
    }

}
