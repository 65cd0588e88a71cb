/*
 * Turns a Serializable object into a string of the letters 'a' to 'p', and back. serialize writes
 * the object with Java serialization, and encodeBytes then maps each byte to two letters.
 * deserialize decodes the letters to bytes and reads the object back.
 */
package com.elrodex.ielts.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        // Matches serialize, which returns "" for null, so a null value round-trips as null.
        if (str == null || str.length() == 0)
            return null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(decodeBytes(str));
        ObjectInputStream objectOutputStream = new ObjectInputStream(inputStream);
        Object obj = objectOutputStream.readObject();
        return obj;
    }

    // Each byte becomes two letters 'a'..'p', one per nibble.
    public static String encodeBytes(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // The & 0xF drops the sign bits left by the shift. For 0x3C, the high nibble 3 gives
            // 'd' and the low nibble 12 gives 'm', so the output is "dm". For -1 (0xFF), both
            // nibbles are 15 and the output is "pp".
            buffer.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            buffer.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }
        return buffer.toString();
    }

    public static byte[] decodeBytes(String str) {
        // Two characters make one byte, so the string length is halved.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            // For "pp", 15 << 4 gives 240, which is cast to byte -16; adding 15 then gives -1.
            // Negative bytes therefore round-trip exactly.
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }


    public static String serialize(Serializable object) throws IOException {
        if (object == null)
            return "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        objectOutputStream.close();
        return encodeBytes(byteArrayOutputStream.toByteArray());
    }
}
