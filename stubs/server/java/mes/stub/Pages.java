// Stand-in for the MES backend's app version publishing and the installer files it hands out (which cannot be had here).
package mes.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;

/**
 * 版本发布与安装包下载. 最新版本由 MesServer 的 GET /api/appVersion/selectCreateMax 按 createdAt 给出.
 */
final class Pages {
    /** 安装包所在目录 */
    private static final Path APK_DIR = Paths.get("stubs/server/data/apk");

    static void register(MesServer s) {
        // 发布新版本(后台管理端): 请求体为版本信息, 记下发布人和发布时间
        s.on("POST /api/appVersion/save", r -> {
            JsonObject user = r.user();
            JsonObject v = r.json().getAsJsonObject();
            v.addProperty("id", "v-" + MesServer.text(v.get("versionNumber")));
            v.addProperty("createdBy", MesServer.text(user.get("username")));
            v.addProperty("createdAt", LocalDateTime.now().format(MesServer.DATE_TIME));
            s.db.getAsJsonArray("appVersions").add(v);
            return MesServer.ok(v);
        });
        // 下载安装包: 文件名取路径最后一段, 只在安装包目录中查找
        s.on("GET /api/WebFile/apk/*", r -> {
            Path file = APK_DIR.resolve(Paths.get(r.path).getFileName().toString());
            if (!Files.isRegularFile(file)) throw new MesServer.HttpError(404, "文件不存在: " + r.path);
            try {
                r.raw = Files.readAllBytes(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            r.rawType = "application/vnd.android.package-archive";
            return null;
        });
    }
}
