/*
 * Runs an NFC identity-card read in which the card, a session server and a native bridge each take
 * part. readNfcTag connects to an ISO-DEP tag and starts AuthFlow. startAuthentication runs on a
 * background thread: it takes the card's idcarrier from the eID engine, opens a session, signs,
 * and sends the encrypted identifier through EIDReadCardJNI. readElectronicCertificate signs,
 * gathers a MAC and a random value from the card through apduFun, and sends them to the server.
 * The server's reply passes on through exchangeApduCommands, readCipherData and readFileData,
 * which send commands to the card, read a file in blocks and return it to the server. Results come
 * back as int codes, and read progress is kept in static EidState fields and the cardData field.
 */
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

/**
 * Singleton reader whose methods chain into one another: readElectronicCertificate ends in
 * exchangeApduCommands, which calls readCipherData, which calls readFileData, and each returns the
 * next one's int code unchanged.
 */
public class EidCardReader extends BaseReader {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * reader.
     */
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
    /**
     * Both branches return the field, so callers get null until readFileData stores card data
     * while EidState.readCardData is set.
     */
    public CardData getCardData () {
        if (null != cardData) {
            return cardData;
        } else {
            return null;
        }
    }

    /**
     * Asks the eID engine for its status list and walks it in order, logging issuer, type and
     * abilities for each entry. It returns the idcarrier of the first entry whose app request code
     * call succeeds and whose TeIDInfo is non-null. It returns "" when the list call fails, the
     * list is empty or no entry qualifies, and startAuthentication treats that as failure -99012.
     */
    public final String readIdcarrier() {
        TeIDAuthEngine authEngine = TeIDAuthEngine.eID_GetInstance(EidState.context);
        ReqParams reqParams = new ReqParams();
        TeIDStatusList statusList = new TeIDStatusList();

        // Success is judged by comparing against the index of RC_00; on any other code only the
        // engine's last error is logged.
        long rc = authEngine.eID_GeteIDStatusList(reqParams, statusList);
        if (TeIDResultCode.RC_00.getIndex() != rc) {
            EidLog.log( ""+ authEngine.eID_GetLastError() , EidLog.LEVEL_DEBUG);
        } else {
            int index = 1;
            EidLog.log( "", EidLog.LEVEL_DEBUG);
            List<TeIDStatus> statuses= statusList.statusList;
            TeIDStatus status;
            TeIDType teIDType;
            for (int i = 0; i < statuses.size(); i++) {
                status = statuses.get(i);
                EidLog.log( ""+ index++ +"" , EidLog.LEVEL_DEBUG);
                teIDType = status.geteIDType();
                EidLog.log( "" + status.getIssuer() + "\n\n", EidLog.LEVEL_DEBUG);
                if(null != teIDType){
                    EidLog.log( "" + teIDType.toString() + "\n\n", EidLog.LEVEL_DEBUG);
                }else{
                    EidLog.log( "" + teIDType + "\n\n", EidLog.LEVEL_DEBUG);
                }

                TeIDAbilitiesTag teIDAbilitiesTag = status.geteIDAbilitiesTag();
                if(null!= teIDAbilitiesTag){
                    EidLog.log( ""+teIDAbilitiesTag.getMeaning()+"("+ teIDAbilitiesTag.toString() + ""+Long.toHexString(teIDAbilitiesTag.getIndex())+")"+ "" + teIDType + "\n\n", EidLog.LEVEL_DEBUG);
                }else{
                    EidLog.log( "" , EidLog.LEVEL_DEBUG);
                }


                // The StringResult is filled by the engine but never read here; only rc and the
                // status's own TeIDInfo decide the outcome.
                StringResult result = new StringResult();
                // rc is reused for each entry, so a failure on one entry is logged and the loop
                // moves on to the next.
                rc = authEngine.eID_GeteIDAppReqCode(status,result);
                if(TeIDResultCode.RC_00.getIndex() == rc){
                    TeIDInfo teIDInfo =   status.geteIDInfo();
                    if (teIDInfo !=null ){
                        EidLog.log( "" + teIDInfo.toJSONString() + "\n\n", EidLog.LEVEL_DEBUG);
                        String idCarrier = teIDInfo.getIdcarrier();
                        // Returns at the first match, so later entries in the list are not
                        // examined.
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

    /**
     * Synchronized, so two tags delivered at once cannot both reset the shared EidState read flags
     * and connect at the same time.
     */
    @SuppressLint("MissingPermission")
    public synchronized void readNfcTag(Tag tag) {
        EidLog.log("", EidLog.LEVEL_INFO);
        // Clears the previous result and marks a fresh read in mode 2 before any connect attempt,
        // so the flags are reset even when the connect fails.
        EidState.lastResult = null;
        EidState.readStarted= true;
        EidState.readFinished = false;
        EidState.readStep = 0;
        EidState.readMode = 2;
        //读卡

        try {
            // When a transceiver is already active, nothing more happens: no connect is made and
            // AuthFlow is not started.
            if (NfcTransceiver.active != null) {
                // already connected
            } else {
                NfcTransceiver transceiver = NfcTransceiver.getInstance();
                int connectResult = transceiver.connect(TagType.NFC_ISO_DEP, tag);
                // A connect result of 0 means success; any other value is passed to onFailed
                // unchanged.
                if (connectResult == 0) {
                    EidState.readStartTime = System.currentTimeMillis();
                    EidLog.log("NfcReadECCard--mlen:" + EidState.mlen + EidState.traceInfo, EidLog.LEVEL_DEBUG);

                    AuthFlow.getInstance().start();

                }else {
                    onFailed(connectResult);
                }
            }
        }catch(Exception e){
            // Any exception thrown while connecting or starting the flow is reported as -93003 and
            // logged.
            onFailed(-93003);
            EidLog.logException(e);
        }
    }

    /**
     * resultStr holds at least two ';'-separated parts, each being Base64 of ASCII hex text for
     * one APDU. Part 1 is sent first, and part 0 only if that succeeds. The reply to part 0 is
     * re-encoded and handed to readCipherData, whose code is returned.
     */
    public final int exchangeApduCommands(String resultStr) throws  UnsupportedEncodingException{
        //IN 里面 解base64 到hex ，hex 转ascII ，ascII 到hex
        int flag=0;
        byte[] inResponse;
        String[] commands = resultStr.split(";");
        String incmd =  commands[0];
        String outcmd = commands[1];
        EidLog.log( " incmd " + incmd , EidLog.LEVEL_DEBUG);
        EidLog.log(""+outcmd, EidLog.LEVEL_DEBUG);
        byte[]outResponse;
        // Decoding yields the hex text, not the APDU: "MDA4NA==" decodes to the characters "0084",
        // which fromHex then turns into bytes 0x00 0x84.
        byte[] outcmdBytes = Base64.decode(outcmd, Base64.NO_WRAP);

        EidLog.log( "out cmd    = " + HexUtils.toHex(outcmdBytes) , EidLog.LEVEL_DEBUG);
        String outcmdHex = new String(outcmdBytes,"UTF-8");
        EidLog.log("out cam hex : "+outcmdHex, EidLog.LEVEL_DEBUG);
        byte[] outApdu =HexUtils.fromHex(outcmdHex);
        outResponse = EIDReadCardJNI.getInstance().apduFun(outApdu,true);
        EidLog.log("out cmd  " + HexUtils.toHex(outResponse) , EidLog.LEVEL_DEBUG);
        int responseLength = outResponse.length;
        // A reply passes when 0x90 sits in the second-last byte, as SW1 of a trailing 90 00, or in
        // the third-last byte when one extra byte follows the status word.
        if(outResponse[responseLength-2]==(byte)0x90||outResponse[responseLength-3]==(byte)0x90) {

            byte[] incmdBytes = Base64.decode(incmd, Base64.NO_WRAP); //供卡内执行命令
            EidLog.log( "in cmd    = " + HexUtils.toHex(incmdBytes) , EidLog.LEVEL_DEBUG);
            String incmdHex = new String(incmdBytes,"UTF-8");
            EidLog.log("change Hex : "+outcmdHex, EidLog.LEVEL_DEBUG);
            byte[] inApdu =HexUtils.fromHex(incmdHex);
            inResponse = EIDReadCardJNI.getInstance().apduFun(inApdu,true);
            EidLog.log("in cmd  response   " + HexUtils.toHex(inResponse) , EidLog.LEVEL_DEBUG);
            String response =HexUtils.toHex(inResponse);

            if ( response.contains("")) {

                response = response.replace("","");
            } else if (response.contains("")) {
                response = response.replace("","");
            }else if(response.contains("9000")) {
                response =response.replace("9000","");
            }else {
                return   -13012;
            }

            // The hex left after the status handling is turned back into bytes and Base64-encoded
            // without line breaks; readFileData later puts this text in front of the file data it
            // sends.
            resultStr =  Base64.encodeToString(HexUtils.fromHex(response),Base64.NO_WRAP);

            flag  =  readCipherData(resultStr);
        } else {
            // The in command is never sent when the out command's reply lacks the 0x90 marker.
            return -33001; //出错
        }

        return flag;
    }

    /**
     * Signing must succeed first; any non-zero signing code is returned as is. Four APDUs then go
     * out in a fixed order, each only if the previous reply carries the 0x90 marker. The MAC comes
     * from the third reply and the random value from the fourth. Any exception, including a reply
     * too short to copy from, becomes -13012.
     */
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
                byte[] randomCmd = {};

                out = EIDReadCardJNI.getInstance().apduFun(out, true);
                // Only this first reply is checked for length; the length above 4 keeps the -2 and
                // -3 indexes valid.
                if (out.length > 4) {
                    if (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90) {
                        //获取MAC值 START
                        EidLog.log("   apdu   return       " + (HexUtils.toHex(out)) + "  out.length " + (out.length) + " out.length-1=" + (out[out.length - 2]) + " out.length=" + (out[out.length - 2]) + " out.length-3=" + out[out.length - 3], EidLog.LEVEL_DEBUG);

                        byte[] macLengthResponse = EIDReadCardJNI.getInstance().apduFun(outcmd, true);
                        EidLog.log("      apdu1   return      " + (HexUtils.toHex(macLengthResponse)), EidLog.LEVEL_DEBUG);
                        if (macLengthResponse[macLengthResponse.length - 2] == (byte) 0x90 || macLengthResponse[macLengthResponse.length - 3] == (byte) 0x90) {
                            byte[] macResponse = EIDReadCardJNI.getInstance().apduFun(outcam, true);
                            EidLog.log("      apdu2   return      " + (HexUtils.toHex(macResponse)), EidLog.LEVEL_DEBUG);
                            if (macResponse[macResponse.length - 2] == (byte) 0x90 || macResponse[macResponse.length - 3] == (byte) 0x90) {
                                byte[] macHex = new byte[8];
                                // The MAC is the first 8 bytes of the reply, so the reply must
                                // hold at least 8 bytes or arraycopy throws and the catch returns
                                // -13012.
                                System.arraycopy(macResponse, 0, macHex, 0, 8);
                                // Flag 2 is Base64.NO_WRAP; 8 bytes encode to 12 characters ending
                                // in one '='.
                                String mac = Base64.encodeToString(macHex, 2);

                                EidLog.log("" + mac, EidLog.LEVEL_DEBUG);

                                byte[] randomResponse = EIDReadCardJNI.getInstance().apduFun(randomCmd, true);
                                EidLog.log("      apdu3   return      " + (HexUtils.toHex(randomResponse)), EidLog.LEVEL_DEBUG);
                                if (randomResponse[randomResponse.length - 2] == (byte) 0x90 || randomResponse[randomResponse.length - 3] == (byte) 0x90) {
                                    byte[] randomHex = new byte[16];
                                    // The first 16 bytes become a 32-character hex string.
                                    System.arraycopy(randomResponse, 0, randomHex, 0, 16);
                                    String random = HexUtils.toHex(randomHex);
                                    EidLog.log("    random    " + random, EidLog.LEVEL_DEBUG);
                                    //获取MAC值 END

                                    byte[] macAndRandom = HexUtils.fromHex(HexUtils.stringToHex(mac + ";" + random));
                                    // The text "mac;random", 12 + 1 + 32 = 45 characters, goes
                                    // through HexUtils.stringToHex and fromHex before being sent
                                    // to the session server.
                                    String result = SessionClient.getInstance().transmit(macAndRandom);
                                    EidLog.log("   result        " + result, EidLog.LEVEL_DEBUG);
                                    String resultStr = HexUtils.hexToString(result);
                                    EidLog.log("   resultStr        " + resultStr, EidLog.LEVEL_DEBUG);
                                    // A reply that is empty or at most 10 characters long is
                                    // treated as a numeric error code; longer replies are taken as
                                    // the in;out command pair.
                                    if (TextUtils.isEmpty(resultStr) || resultStr.length() <= 10) {
                                        EidLog.log(" 错误码  resultStr  2 " + resultStr, EidLog.LEVEL_DEBUG);
                                        // These two codes arrive without a sign and get a minus,
                                        // so "22003" parses to -22003.
                                        if (resultStr.equals("22003") || resultStr.equals("20002")) {
                                            resultStr = "-" + resultStr;
                                        }
                                        EidLog.log(" 错误码  resultStr  2 " + resultStr, EidLog.LEVEL_DEBUG);
                                        String codeText = resultStr.replaceAll("", "-");
                                        return Integer.parseInt(codeText);
                                    } else {

                                        // The server's command pair drives the rest of the read,
                                        // and its code becomes this method's result.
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

    /**
     * Each call starts a new thread that runs the steps in order: idcarrier lookup, session init,
     * device code, then requestAppeidCode. The first failing step reports through onFailed and
     * stops the thread. A positive final flag, such as 999, reports success, while zero or a
     * negative flag is reported as failure.
     */
    public void startAuthentication() {
        EidLog.log("" + EidState.traceInfo, EidLog.LEVEL_INFO);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int flag;
                String paddedAppId;

                String appeid  =   EidCardReader.this.   readIdcarrier();

                EidLog.log("appeid" + appeid, EidLog.LEVEL_DEBUG);
                if(TextUtils.isEmpty(appeid)){
                    onFailed(-99012);
                    return ;
                }

                // A non-zero initSession code is passed to onFailed unchanged.
                int  result = SessionClient.getInstance().initSession();
                if(result != 0){
                    onFailed(result);
                    return ;
                }
                EidLog.log("" + result, EidLog.LEVEL_INFO);
                long time = System.currentTimeMillis();

                String devid = DeviceInfo.getCode();

                // The device code is stored in EidState before the empty check, so an empty code
                // is stored as well.
                EidState.deviceCode = devid;
                if ( TextUtils.isEmpty(devid)) {
                    onFailed(-13002);
                    return;
                }
                // The result sent on success carries only the device code.
                VeltefenResult veltefenResult = new VeltefenResult(EidState.deviceCode);
                // Pads appId up to 32 characters through HexUtils.padding, so a 20-character appId
                // asks for 12. The padded value is passed as the random argument of
                // requestAppeidCode.
                paddedAppId = EidState.appId+HexUtils.padding(32-EidState.appId.length());
                flag = requestAppeidCode(EidState.authParam,  appeid , devid,
                        paddedAppId,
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

    /**
     * Signs with the device code, the padded appId and the time, and returns any non-zero signing
     * code. Otherwise the appeid text is hex-encoded, encrypted in mode 1 with
     * EidState.encryptKey, sent through eidSendOUT, and the reply is SM4-decrypted and read as
     * text. That text decides the returned code. Exceptions, an empty reply and an empty decrypted
     * text all give -99012.
     */
    public int requestAppeidCode(String authParam,  String appeid, String devid,  String random,long time) {
        try {
            EidLog.log(" ------------------------  获取appeidcode start ------------------------- ", EidLog.LEVEL_INFO);
            int flag  = SignatureService.getInstance().signWithTime(authParam,devid,random,time);
            if (flag == 0) {
                //获得应用标识
                String appeidHex = appeid;
                appeidHex = HexUtils.stringToHex(appeidHex);
                EIDReadCardJNI eidReadCardJNI = EIDReadCardJNI.getInstance();
                // The random parameter does not take part in the encryption; it only reaches
                // signWithTime.
                String encryptedAppeid = eidReadCardJNI.encryptJNI(appeidHex, 1, EidState.encryptKey);
                EIDReadCardJNI eidReadCardJNI1 = EIDReadCardJNI.getInstance();
                String response = eidReadCardJNI1.eidSendOUT(HexUtils.fromHex(encryptedAppeid));

                if (TextUtils.isEmpty(response)) {
                    return -99012;
                } else if (response.equals("")) {
                    return -20002;
                } else if (response.equals("")) {
                    return -22003;
                }

                EIDReadCardJNI eidReadCardJNIdata2 = EIDReadCardJNI.getInstance();
                // The reply string goes to the native decrypt with mode 0, and the bytes are then
                // hex-encoded and read back as text.
                byte[] decrypted = eidReadCardJNIdata2.SM4DecryptJNI(response, 0);

                String decryptedHex = HexUtils.toHex(decrypted);


                String resultText = HexUtils.hexToString(decryptedHex);

                EidLog.log("  resultStr   " + resultText, EidLog.LEVEL_INFO);
                if (!TextUtils.isEmpty(resultText)&&resultText.equals("")){
                    return 999;
                }
                // These two codes arrive without a sign and get a minus so they parse as negative
                // values.
                if (resultText.equals("22003") || resultText.equals("20002")) {
                    resultText = "-" + resultText;
                }

                EidLog.log(  " 错误码  resultStr  datas2 " + resultText , EidLog.LEVEL_INFO);

                if(!TextUtils.isEmpty(resultText)&&!TextUtils.isEmpty(resultText.replaceAll("","-"))){
                    return Integer.parseInt(resultText.replaceAll("","-"));
                }

                EidLog.log(""+resultText, EidLog.LEVEL_INFO);
                // Reached when the decrypted text is empty.
                return -99012;
            }else {
                return flag;
            }
        }catch(Exception e){
            EidLog.logException(e);
            return -99012;
        }
    }



    /**
     * Sends two APDUs: the first must carry the 0x90 marker, and the second's first two bytes give
     * the data length. readFileData's code is then returned. Any exception, including a
     * non-numeric reply code thrown from readFileData, ends in -13012.
     */
    public final int readCipherData(String resultStr) {
        byte[] incmd;

        byte[] cipherResponse ;
        byte[] outcamData ;
        byte[] lengthResponse;
        int rc;
        try {
            incmd = new byte[]{};
            cipherResponse = EIDReadCardJNI.getInstance().apduFun(incmd, true);
            EidLog.log("CipherData返回   " + HexUtils.toHex(cipherResponse), EidLog.LEVEL_DEBUG);
            //获取CipherData长度

            if (cipherResponse[cipherResponse.length - 2] == (byte) 0x90 || cipherResponse[cipherResponse.length - 3] == (byte) 0x90) {
                outcamData = new byte[]{};
                lengthResponse = EIDReadCardJNI.getInstance().apduFun(outcamData, true);
                EidLog.log("" + HexUtils.toHex(lengthResponse), EidLog.LEVEL_DEBUG);
                if (lengthResponse[lengthResponse.length - 2] != (byte) 0x90 && lengthResponse[lengthResponse.length - 3] != (byte) 0x90) {
                    return -13012;
                }
                byte[] lengthBytes = new byte[2];

                // The two bytes are read big-endian: 0x01 0x2C becomes "012c", which parses to
                // 300.
                System.arraycopy(lengthResponse, 0, lengthBytes, 0, 2);
                String lengthHex = HexUtils.toHex(lengthBytes);


                int dataLength = Integer.parseInt(lengthHex, 16);
                EidLog.log("  输出 去90  datalenth= "+ dataLength, EidLog.LEVEL_DEBUG);

                // resultStr passes through unchanged; readFileData puts it in front of the file
                // data it sends.
                rc = readFileData(dataLength,resultStr);

            } else {

                return -13012;
            }
            return rc;
        }catch(Exception e){
            EidLog.logException(e);
        }
        return -13012;
    }

    /**
     * Reads dataLength bytes of a file, starting at file offset 2, in 128-byte blocks into
     * fileData from index 0. It then sends resultStr;Base64(fileData) to the server in two halves.
     * The while condition never changes, so the loop ends only by the break or a return. With
     * dataLength of 2 or less no read happens and fileData stays zero-filled.
     */
    public final int readFileData(int dataLength,String resultStr) throws UnsupportedEncodingException {
        int len = 128;
        // Blocks 0 through lastBlock are requested. For 300 bytes lastBlock is 2, which gives
        // reads at offsets 2, 130 and 258.
        int lastBlock = dataLength/len;
        int blockIndex = 0;
        byte [] fileData = new byte[dataLength];
        while(dataLength>2) {
            // Every offset is 2 past the block's start, and data is copied to offset-2, so block n
            // lands at index 128*n.
            int offset = len*blockIndex + 0x02;  //去90
            int remaining = dataLength - offset;
            // 最后一次请求
            if(remaining<128) {
                // The last request asks for dataLength - 128*blockIndex bytes. For 300 bytes at
                // offset 258, remaining 42 becomes 44, and 44 bytes copied at index 256 end
                // exactly at 300.
                remaining=remaining+2;
                EidLog.log( "last  " + remaining , EidLog.LEVEL_DEBUG);
                String offsetHex = Integer.toHexString(offset);
                String remainingHex = Integer.toHexString(remaining);
                String readCmd = "";
                EidLog.log(""+offsetHex, EidLog.LEVEL_DEBUG);
                // A one-digit hex length gets a leading zero, so 12 becomes "0c" and the length
                // always fills one byte.
                if(remainingHex.length()==1) {
                    readCmd = "" +offsetHex +"0" +remainingHex;
                }else {
                    readCmd = "" +offsetHex +Integer.toHexString(remaining);
                }
                EidLog.log(""+readCmd, EidLog.LEVEL_DEBUG);
                byte[] response = EIDReadCardJNI.getInstance().apduFun(HexUtils.fromHex(readCmd), true);
                EidLog.log(""+HexUtils.toHex(response), EidLog.LEVEL_DEBUG);
                if (HexUtils.toHex(response).contains("")) {

                    System.arraycopy(response, 0, fileData, offset-2, response.length-3);

                } else if (HexUtils.toHex(response).contains("9000")) {
                    // Drops the two status bytes and keeps the data.
                    System.arraycopy(response, 0, fileData, offset-2, response.length-2);

                }else{
                    return -13012;
                }
            }else {

                // Full blocks always request 0x80, which is 128 bytes, at the current offset.
                String offsetHex = Integer.toHexString(offset);
                String readCmd = "";
                if(offsetHex.length()==1){
                    readCmd = "" +offsetHex +"80";
                }else if(offsetHex.length()==3){
                    readCmd = "" +offsetHex +"80";
                }else{
                    readCmd = "" +offsetHex +"80";
                }
                EidLog.log(""+readCmd, EidLog.LEVEL_DEBUG);
                byte[] response = EIDReadCardJNI.getInstance().apduFun(HexUtils.fromHex(readCmd), true);
                EidLog.log(readCmd+HexUtils.toHex(response), EidLog.LEVEL_DEBUG);
                if (HexUtils.toHex(response).contains("")) {
                    System.arraycopy(response, 0, fileData, offset-2, response.length-3);
                } else if (HexUtils.toHex(response).contains("9000")) {
                    System.arraycopy(response, 0, fileData, offset-2, response.length-2);

                }else{
                    return -13012;
                }
            }
            EidLog.log("num "+ (blockIndex+1) +"  data "+HexUtils.toHex(fileData), EidLog.LEVEL_DEBUG);
            // The increment comes before the compare, so the loop stops right after block
            // lastBlock has been read.
            if(lastBlock<++blockIndex){
                break;
            }
        }

        // The file data is Base64-encoded without line breaks and joined to the earlier result
        // with ';'.
        String payload = resultStr + ";"+Base64.encodeToString(fileData, 2);
        EidLog.log( "     getData   s " +payload, EidLog.LEVEL_DEBUG);

        String sendResult;
        // Splits at half the length; with an odd length the second half is one character longer,
        // so 45 characters split into 22 and 23.
        String firstHalf = payload.substring(0, payload.length() / 2);
        String secondHalf = payload.substring(payload.length()/2);

        EidLog.log( "     arrStr    "  +firstHalf, EidLog.LEVEL_DEBUG);
        EidLog.log( "     arrStr2    "  +secondHalf, EidLog.LEVEL_DEBUG);

        // The first half goes through the native send, and its reply is read back as text.
        sendResult = EIDReadCardJNI.getInstance().eidSendOUT(HexUtils.fromHex(HexUtils.stringToHex(firstHalf)));

        String resultStrData = HexUtils.hexToString(sendResult);
        byte [] secondHalfBytes;
        EidLog.log( "  resultStrData   "  +resultStrData, EidLog.LEVEL_DEBUG);
        // A reply beginning with "000000" counts as accepted. Any other reply is parsed as an
        // error code.
        if (!TextUtils.isEmpty(resultStrData) && resultStrData.startsWith("000000")) {
            if(EidState.readCardData){
                // In card-data mode the second half goes to fetchCardData instead of transmit, the
                // result is kept in cardData for getCardData, and the method returns 999.
                cardData =  SessionClient.getInstance().fetchCardData(HexUtils.fromHex(HexUtils.stringToHex(secondHalf)));
                EidLog.log( " eidSendOUT  st data  "  +cardData.toString() , EidLog.LEVEL_DEBUG);
                return 999;
            }
            secondHalfBytes =HexUtils.fromHex(HexUtils.stringToHex(secondHalf));
            String transmitResult = SessionClient.getInstance().transmit(secondHalfBytes);
            EidLog.log( "     getData   retu1 "  +transmitResult, EidLog.LEVEL_DEBUG);
            EidLog.log("", EidLog.LEVEL_INFO);
            String transmitText = HexUtils.hexToString(transmitResult);
            EidLog.log( "  resultStr1==   "  +transmitText, EidLog.LEVEL_DEBUG);
            if (!TextUtils.isEmpty(transmitText)&&transmitText.equals("")){
                return 999;
            }
            // These two codes arrive without a sign and get a minus, so "20002" becomes -20002.
            if (transmitText.equals("22003") || transmitText.equals("20002")) {
                transmitText = "-" + transmitText;
            }

            EidLog.log( " 错误码  resultStr  datas2 " + transmitText , EidLog.LEVEL_INFO);
            String codeText = transmitText.replaceAll("","-");
            // A reply that does not parse throws NumberFormatException, which readCipherData
            // catches and turns into -13012.
            return Integer.parseInt(codeText);
        } else {
            // The first half was not accepted, so the second half is never sent, and this reply
            // becomes the returned code.
            if(resultStrData.equals("22003") || resultStrData.equals("20002")) {
                resultStrData = "-" + resultStrData;
            }
            EidLog.log( " 错误码  resultStr  datas1 " + resultStrData , EidLog.LEVEL_DEBUG);
            String codeText = resultStrData.replaceAll("","-");
            return Integer.parseInt(codeText);
        }
    }

}
