package cn.aj.library.utils.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * NFC 读取工具
 */
public class NfcUtil {

    private NfcUtil() {
        throw new AssertionError();
    }

    /**
     * 取出NFC启动的Intent中的NDEF消息，不是NFC启动时返回null
     */
    public static NdefMessage[] getNdefMsg(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            return null;
        }
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages != null && rawMessages.length > 0) {
            NdefMessage[] msgs = new NdefMessage[rawMessages.length];
            for (int i = 0; i < rawMessages.length; i++) {
                msgs[i] = (NdefMessage) rawMessages[i];
            }
            return msgs;
        }
        // 未格式化的标签：以标签ID作为内容
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            id = new byte[0];
        }
        NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, new byte[0], id, bytesToHex(id).getBytes(StandardCharsets.UTF_8));
        return new NdefMessage[]{new NdefMessage(new NdefRecord[]{record})};
    }

    /**
     * 解析NDEF消息中第一条记录的文本内容
     */
    public static String parse2String(NdefMessage[] msgs) {
        if (msgs == null || msgs.length == 0 || msgs[0] == null) {
            return null;
        }
        NdefRecord[] records = msgs[0].getRecords();
        if (records == null || records.length == 0) {
            return null;
        }
        NdefRecord record = records[0];
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return "";
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // 文本记录：首字节为状态位（编码与语言代码长度）
            Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
            int languageCodeLength = payload[0] & 0x3f;
            int start = 1 + languageCodeLength;
            if (start > payload.length) {
                return "";
            }
            return new String(payload, start, payload.length - start, charset);
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
            android.net.Uri uri = record.toUri();
            return uri != null ? uri.toString() : new String(payload, StandardCharsets.UTF_8);
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
