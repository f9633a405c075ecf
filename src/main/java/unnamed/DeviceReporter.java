/*
 * Singleton that sends every activation request. fetchWithSuffix builds the URL from the
 * configured server URL plus the suffix, and the body from the device-info JSON, on the calling
 * thread. It then runs a blocking POST on a ThreadUtils worker and posts either onSuccess or
 * onFailure back through ThreadUtils.post. A 200 answer is parsed as JSON. Any other status
 * reports its code and body text, and any exception reports code "-1" with the exception text.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.xmiles.tool.network.response.IResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 向激活服务器（地址来自配置）提交设备信息，回调在主线程。
 */
public class DeviceReporter {
    private static final DeviceReporter INSTANCE = new DeviceReporter();

    public static DeviceReporter getInstance() {
        return INSTANCE;
    }

    public void reportLaunch() {
        fetchWithSuffix("launch", null);
    }

    public void fetchWithSuffix(String suffix, IResponse<? super JSONObject> response) {
        // Read before the background hop, so a config change after the call does not affect this
        // request. getParams must not be null here.
        String url = AppConfigManager.getInstance().getParams().getServerUrl() + suffix;
        String body = DeviceInfoUtils.buildDeviceInfo(Utils.getApp()).toString();
        ThreadUtils.execute(() -> {
            String code;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each time out after 10 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                code = String.valueOf(status);
                // For status 400 and up the body is on the error stream; HttpURLConnection's
                // getInputStream throws for those codes.
                text = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
                // Other 2xx codes, such as 201 or 204, fall through and are reported as failures
                // with their body.
                if (status == HttpURLConnection.HTTP_OK) {
                    // Parsing runs on the worker thread, and a parse exception goes to the catch
                    // and becomes code "-1".
                    JSONObject json = JSON.parseObject(text);
                    ThreadUtils.post(() -> {
                        if (response != null) {
                            response.onSuccess(json);
                        }
                    });
                    return;
                }
            } catch (Exception e) {
                code = "-1";
                text = String.valueOf(e);
            }
            // Copied into final locals so the posted lambda can capture them.
            String failCode = code;
            String message = text;
            ThreadUtils.post(() -> {
                if (response != null) {
                    response.onFailure(failCode, message);
                }
            });
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream. The > 0 test also stops on a zero-length read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        // A null stream gives an empty string rather than an exception.
        return out.toString("UTF-8");
    }
}
