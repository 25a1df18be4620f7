/*
 * Pulls NDEF messages out of an NFC intent and reads text from them. getNdefMsg returns the tag's
 * messages when there are any, or else builds one unknown-type record from the tag ID.
 * parse2String decodes the first record of the first message.
 */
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

    /**
     * 取出NFC启动的Intent中的NDEF消息，不是NFC启动时返回null
     */
    public static NdefMessage[] getNdefMsg(Intent intent) {
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            return null;
        }
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // Each parcelable is cast to NdefMessage; an empty array falls through to the tag ID path.
        if (rawMessages != null && rawMessages.length > 0) {
            NdefMessage[] msgs = new NdefMessage[rawMessages.length];
            for (int i = 0; i < rawMessages.length; i++) {
                msgs[i] = (NdefMessage) rawMessages[i];
            }
            return msgs;
        }
        // 未格式化的标签：以标签ID（十六进制）作为内容
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two uppercase hex digits, so bytes 0x04 and 0xA1 give "04A1".
        for (byte b : id) {
            hex.append(String.format("%02X", b));
        }
        // The raw ID becomes the record ID and its hex text the payload, so parse2String returns
        // that hex text.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, new byte[0], id,
                hex.toString().getBytes(StandardCharsets.UTF_8));
        return new NdefMessage[]{new NdefMessage(record)};
    }

    /**
     * 解析NDEF消息中第一条记录的文本内容
     */
    public static String parse2String(NdefMessage[] msgs) {
        // Only the first record of the first message is read; any other records are ignored.
        NdefRecord record = msgs[0].getRecords()[0];
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // 文本记录：首字节为状态位（最高位为编码，低6位为语言代码长度）
            Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
            // A status byte of 0x02 means UTF-8 with a 2-byte language code, so the text starts at
            // index 3.
            int start = 1 + (payload[0] & 0x3f);
            return new String(payload, start, payload.length - start, charset);
        }
        // Any other record type returns its whole payload decoded as UTF-8.
        return new String(payload, StandardCharsets.UTF_8);
    }
}
