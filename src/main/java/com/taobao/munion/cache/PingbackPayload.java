/*
 * Gathers device, screen, location and touch-gesture values into one object and serialises them
 * into a compact binary record. Fields are written in a fixed order as single bytes, two-byte
 * big-endian values or length-prefixed strings; then a seven-byte header is prepended and the
 * result is Base64-encoded. The shared Stats from PingbackManager supply the view size and
 * coordinates at construction. toEncodedString must be the entry point, because it loads the
 * TouchModel tracker that encodePayload reads.
 */
package com.taobao.munion.cache;

import android.content.Context;
import android.util.Base64;

import com.taobao.munion.pingback.PingbackManager;
import com.umeng.common.ufp.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PingbackPayload
{
  private static final String TAG = PingbackPayload.class.getName();
  /**
   * Static, so one value is shared by every payload in the process. It is fetched once and reused,
   * unless the fetch returns 0, in which case the next construction fetches again.
   */
  private static int seed = 0;
  public String androidId;
  public boolean enabled;
  public int batteryLevel;
  public String carrier;
  public int cellId;
  private Context context;
  public int cpuCount;
  public String deviceId;
  public int deviceType;
  public int dpi;
  public boolean hasGps;
  public int inputMethod;
  public double latitude;
  public String locale;
  public double longitude;
  public String macAddress;
  public int orientation;
  public String osVersion;
  public int platform;
  public byte protocolFlag;
  public byte networkCode;
  public int screenWidth;
  public int screenHeight;
  public int viewWidth;
  public int viewHeight;
  public int sensorMask;
  private byte[] rawPayload;
  public int ramSize;
  private Tracker gestureData;
  public String extra;
  public String timezone;
  public boolean useSsl;
  public String version;

  /**
   * Reachable only through create. Values not taken from Stats or b_2 calls are fixed defaults;
   * for example networkCode, orientation and cellId are -1, so the record carries them as 0xFF or
   * 0xFFFF.
   */
  private PingbackPayload(Context paramContext)
  {
    this.context = paramContext;
    PingbackManager.getInstance();
    Stats localStats = PingbackManager.getStats();
    // When Stats is missing, the view size and coordinates stay 0, so both coordinates later
    // encode as the unset value -1.
    if (localStats != null)
    {
      this.viewWidth = localStats.viewWidth;
      this.viewHeight = localStats.viewHeight;
      this.longitude = localStats.longitude;
      this.latitude = localStats.latitude;
    }

    // The version is later split on the dot to fill the first two header bytes, so it must stay in
    // major.minor form with integer parts; "1.2" yields the bytes 1 and 2.
    this.version = "1.2";
    if (seed == 0)
      seed = b_2.d();
    this.platform = 1;
    this.deviceType = b_2.c();
    this.deviceId = b_2.b();
    this.carrier = b_2.E(paramContext);
    this.macAddress = b_2.a(paramContext);
    this.androidId = b_2.r(paramContext);
    this.protocolFlag = 0;
    this.osVersion = b_2.e();
    this.screenWidth = b_2.b(paramContext);
    this.screenHeight = b_2.c(paramContext);
    this.enabled = false;
    this.useSsl = false;
    this.networkCode = -1;
    this.orientation = -1;
    this.batteryLevel = b_2.d(paramContext);
    this.cpuCount = b_2.e(paramContext);
    this.dpi = b_2.f(paramContext);
    this.ramSize = b_2.g(paramContext);
    this.sensorMask = b_2.h(paramContext);
    this.inputMethod = b_2.i(paramContext);
    this.cellId = -1;
    this.timezone = b_2.I(paramContext);
    this.hasGps = false;
    this.locale = b_2.a();
    this.extra = "";
  }

  private PingbackPayload()
  {
  }

  public static PingbackPayload create(Context paramContext)
  {
    return new PingbackPayload(paramContext);
  }

  // Packs whole degrees (offset by 180) and minutes into one 16-bit value, -1 when unset
  private static void writeCoordinate(OutputStream paramOutputStream, double paramDouble)
    throws IOException
  {
	  // An exact 0.0 coordinate leaves i at -1, which writeShort emits as 0xFF 0xFF.
	  int i = -1;
	  if (paramDouble != 0.0D)
	  {
	       int j = (int)Math.floor(Math.abs(paramDouble));
	       int k = (int)Math.floor(60.0D * b_2.a(Math.abs(paramDouble)));
	       int m;
	       if (paramDouble > 0.0D)
	         m = j + 180;
	       else
	         m = 180 - j;
	       // The degree part, offset by 180, fills bits 6 to 14, and k fills the low six bits. For
	       // 120.x the degree part is 300, which shifts to 19200; with k = 30 the value is 19230.
	       // A negative input such as -30 uses 180 - 30 = 150 instead.
	       i = (k & 0x3F | 0x0) | 0x7FC0 & m << 6;
	  }
	  writeShort(paramOutputStream, i);
  }

  private static void writeShort(OutputStream paramOutputStream, int paramInt)
    throws IOException
  {
    // Writes the high byte and then the low byte, keeping only the low 16 bits; 1080 becomes 0x04
    // 0x38, and -1 becomes 0xFF 0xFF.
    paramOutputStream.write((byte)(paramInt >> 8));
    paramOutputStream.write((byte)(paramInt >> 0));
  }

  private static void writeString(OutputStream paramOutputStream, String paramString)
    throws IOException
  {
	if (paramString != null)
	{
	    // A non-blank string is written as a one-byte length followed by its bytes in the platform
	    // default charset, so lengths above 255 wrap. A blank string writes only its trimmed
	    // length, a single 0 byte, and null writes Defaults.nullText.
	    if (paramString.trim().length() > 0)
	    {
	      byte[] arrayOfByte = paramString.getBytes();
	      paramOutputStream.write((byte)arrayOfByte.length);
	      paramOutputStream.write(arrayOfByte);
	    } else
	    {
	      paramOutputStream.write((byte)paramString.trim().length());
	    }
	} else
	{
	  paramOutputStream.write(Defaults.nullText);
	}
  }

  private byte[] encodePayload()
  {
    try
    {
      // The order of the writes below defines the record layout: inserting, removing or resizing
      // any write shifts every later field for whoever parses the record.
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      writeString(localByteArrayOutputStream, this.deviceId);
      writeShort(localByteArrayOutputStream, this.deviceType);
      // The carrier is handled inline: a non-blank value is written as its raw bytes with no
      // length byte, a blank one as a single 0 byte, and null as Defaults.nullCarrier.
      if (this.carrier != null)
      {
         if (this.carrier.trim().length() > 0)
           localByteArrayOutputStream.write(this.carrier.getBytes());
         else
           localByteArrayOutputStream.write((byte)this.carrier.trim().length());
      }
      else
       localByteArrayOutputStream.write(Defaults.nullCarrier);
      writeString(localByteArrayOutputStream, this.macAddress);
      writeString(localByteArrayOutputStream, this.androidId);
      localByteArrayOutputStream.write(this.protocolFlag);
      writeString(localByteArrayOutputStream, this.osVersion);
      writeShort(localByteArrayOutputStream, this.screenWidth);
      writeShort(localByteArrayOutputStream, this.screenHeight);
      localByteArrayOutputStream.write((byte)this.batteryLevel);
      localByteArrayOutputStream.write((byte)this.cpuCount);
      localByteArrayOutputStream.write((byte)this.dpi);
      localByteArrayOutputStream.write((byte)this.ramSize);
      // The seed goes out as four big-endian bytes, most significant first.
      localByteArrayOutputStream.write((byte)(seed >> 24));
      localByteArrayOutputStream.write((byte)(seed >> 16));
      localByteArrayOutputStream.write((byte)(seed >> 8));
      localByteArrayOutputStream.write((byte)(seed >> 0));
      localByteArrayOutputStream.write(this.enabled ? 1 : 0);
      localByteArrayOutputStream.write(this.networkCode);
      localByteArrayOutputStream.write(this.useSsl ? 1 : 0);
      writeShort(localByteArrayOutputStream, this.viewWidth);
      writeShort(localByteArrayOutputStream, this.viewHeight);
      // gestureData is assigned only in toEncodedString, which is why that method must run before
      // encoding.
      writeShort(localByteArrayOutputStream, this.gestureData.count);
      writeShort(localByteArrayOutputStream, this.gestureData.sumX);
      writeShort(localByteArrayOutputStream, this.gestureData.sumY);
      writeShort(localByteArrayOutputStream, this.gestureData.lastX);
      writeShort(localByteArrayOutputStream, this.gestureData.lastY);
      Tracker localTracker1 = this.gestureData;
      int avgX;
      // The averaged X divides the tracker's avgX by count; with no touches it falls back to sumX,
      // and like the other values it is truncated to 16 bits.
      if (localTracker1.count != 0)
        avgX = localTracker1.avgX / localTracker1.count;
      else
        avgX = localTracker1.sumX;
      writeShort(localByteArrayOutputStream, avgX);
      Tracker localTracker2 = this.gestureData;
      int avgY;
      if (localTracker2.count != 0)
        avgY = localTracker2.avgY / localTracker2.count;
      else
        avgY = localTracker2.sumY;
      writeShort(localByteArrayOutputStream, avgY);
      // The long duration is cast to int and then truncated to 16 bits by writeShort.
      writeShort(localByteArrayOutputStream, (int)this.gestureData.duration);
      localByteArrayOutputStream.write((byte)this.orientation);
      writeShort(localByteArrayOutputStream, this.sensorMask);
      writeShort(localByteArrayOutputStream, this.inputMethod);
      writeShort(localByteArrayOutputStream, this.cellId);
      writeString(localByteArrayOutputStream, this.timezone);
      writeCoordinate(localByteArrayOutputStream, this.longitude);
      writeCoordinate(localByteArrayOutputStream, this.latitude);
      // Defaults.nullSeparator sits between the two coordinates and the locale string in the
      // layout.
      localByteArrayOutputStream.write(Defaults.nullSeparator);
      writeString(localByteArrayOutputStream, this.locale);
      writeString(localByteArrayOutputStream, this.extra);
      byte[] arrayOfByte1 = localByteArrayOutputStream.toByteArray();
      // The output buffer reserves seven header bytes before the body; any header byte not filled
      // below stays 0.
      byte[] arrayOfByte2 = new byte[7 + arrayOfByte1.length];
      // rawPayload holds the result of g.a over the body and is used only as the source for header
      // bytes 2 to 5.
      byte[] arrayOfByte3 = com.umeng.common.ufp.util.g.a(arrayOfByte1);
      this.rawPayload = arrayOfByte3;
      if ((this.version != null) && (this.version.trim().length() > 0) && (arrayOfByte2.length > 0))
      {
        // With the version "1.2" the split gives "1" and "2", so header bytes 0 and 1 become 1 and
        // 2. A version without a dot throws ArrayIndexOutOfBoundsException, which the IOException
        // catch does not handle.
        String[] arrayOfString = this.version.split("\\.");
        arrayOfByte2[0] = Integer.valueOf(arrayOfString[0]).byteValue();
        arrayOfByte2[1] = Integer.valueOf(arrayOfString[1]).byteValue();
      }
      if ((this.rawPayload != null) && (this.rawPayload.length >= 6) && (arrayOfByte2.length >= 16))
      {
        // When the length checks pass, header bytes 2 to 5 copy positions 0, 5, 10 and 15 of
        // rawPayload.
        arrayOfByte2[2] = this.rawPayload[0];
        arrayOfByte2[3] = this.rawPayload[5];
        arrayOfByte2[4] = this.rawPayload[10];
        arrayOfByte2[5] = this.rawPayload[15];
      }
      // Byte 6 carries platform, which the constructor sets to 1.
      byte b = (byte)this.platform;
      if (arrayOfByte2.length > 6)
        arrayOfByte2[6] = b;
      // The body follows at offset 7, so the final layout is two version bytes, four rawPayload
      // bytes, the platform byte and then the fields written above.
      System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 7, arrayOfByte1.length);
      try
      {
        localByteArrayOutputStream.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output and ends it with a
      // newline.
      return Base64.encode(arrayOfByte2, 0);
    }
    catch (IOException localWriteException)
    {
      // The helpers declare IOException through OutputStream even though the target is a
      // ByteArrayOutputStream. sneakyThrow lets any such exception leave unchecked, and the throw
      // keyword tells the compiler the method never falls through.
      throw PingbackPayload.<RuntimeException>sneakyThrow(localWriteException);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    // T is inferred as RuntimeException at the call site, so this cast is unchecked and erased,
    // and the original exception is thrown with its real type.
    throw (T)paramThrowable;
  }

  public final String toEncodedString()
  {
    // Loads the gesture tracker from model slot 0 before encoding. The bytes handed on to b_2.a
    // are the Base64 text, decoded with the default charset.
    this.gestureData = ((TouchModel)PingbackManager.getInstance().getModel(0)).getTracker();
    return b_2.a(new String(encodePayload()));
  }
}
