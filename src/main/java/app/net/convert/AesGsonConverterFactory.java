/*
 * Acts as a Retrofit converter factory. For each call site, Retrofit asks for a converter, which
 * looks up the Gson TypeAdapter for the declared type once and keeps it. Response conversion runs
 * in a fixed order: read the body as text, Base64-decode it, decrypt it with AES/CBC/NoPadding,
 * trim trailing bytes, then parse. Request conversion streams JSON into an okio Buffer and wraps
 * the bytes as a UTF-8 JSON body.
 */
package app.net.convert;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that writes request bodies as JSON with Gson and reads response bodies
 * that are Base64 encoded and AES encrypted, decrypting them before parsing with Gson.
 */
public class AesGsonConverterFactory extends Converter.Factory {

  public final Gson gson;

  public AesGsonConverterFactory(Gson gson) {
    // Rejecting a null Gson here means neither converter needs to check it later.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Runs when Retrofit builds a method's request converter, not once per request.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    Log.e("jfy","qingqiu============");
    return new JsonRequestConverter<>(gson, adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new AesResponseConverter<>(gson, adapter);
  }

  /**
   * A non-static inner class, so each instance is tied to its factory; its newJsonReader call uses
   * the factory's gson field.
   */
  public class AesResponseConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public AesResponseConverter(Gson gson, TypeAdapter<T> adapter) {
      this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        String body = value.string();
        String json = null;
        try {
                // These bytes become the IvParameterSpec, the CBC initialization vector, not the
                // key.
                byte[] bytesKey = "0000000000000000".getBytes();
                // URL_SAFE decoding expects '-' and '_' in place of '+' and '/'.
                byte[] bytesContent = android.util.Base64.decode(body, Base64.URL_SAFE);
                // With NoPadding, doFinal throws when the decoded length is not a multiple of 16
                // bytes, and any padding remains in the plaintext.
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                // The key is the byte form of a fixed string, so for AES its length must be 16, 24
                // or 32 bytes.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes(), "AES"), new IvParameterSpec(bytesKey));
                byte[] original = cipher.doFinal(bytesContent);
                // new String uses the platform default charset. Example of the trim that follows:
                // 16 decrypted bytes holding {"code":0} and then six trailing bytes give
                // lastIndexOf 9, so the first 10 characters are kept.
                json = new String(original);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // NoPadding leaves trailing bytes after the JSON; cut at the last closing brace
        json=json.substring(0,json.lastIndexOf("}")+1);
      Reader reader = new StringReader(json);
      JsonReader jsonReader = gson.newJsonReader(reader);
      // The finally block closes both readers whether parsing returns or throws.
      try {
        return adapter.read(jsonReader);
      } finally {
        reader.close();
        jsonReader.close();
      }
    }
  }

  /**
   * Static, so it holds only the Gson and TypeAdapter passed in.
   */
  public static class JsonRequestConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    /**
     * Closing jsonWriter flushes the UTF-8 writer into the buffer, so its bytes must be read only
     * after the close, as done here.
     */
    @Override public RequestBody convert(T value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      adapter.write(jsonWriter, value);
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
  }
}
