// Stand-in for the app's server: app=upload (multipart picture upload; the files are served back under /uploads/).
package stubserver;

final class UploadApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        if (!act.equals("index")) throw StubServer.unknown("upload", act);
        q.user();
        if (q.files.isEmpty()) throw Js.fail("请选择上传的文件");
        String key = q.files.containsKey("file") ? "file" : q.files.keySet().iterator().next();
        byte[] data = q.files.get(key);
        if (data.length == 0) throw Js.fail("上传的文件为空");
        String name = q.fileNames.get(key).toLowerCase();
        String ext = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "jpg" : name.endsWith(".gif") ? "gif" : "png";
        String path = "/uploads/" + (q.st.files.size() + 1) + "." + ext;
        q.st.files.put(path, data);
        return "http://api.example" + path;
    }
}
