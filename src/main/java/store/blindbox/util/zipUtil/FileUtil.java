/*
 * Helpers for a local web-asset cache. They create directory chains, unpack zip archives while
 * rejecting any entry whose resolved path leaves the target folder, delete files and directory
 * trees, copy an asset to external storage, and fetch text over HTTP while caching it in MMKV. The
 * three upZipFile overloads differ in how they build the target folder, what they delete
 * afterwards and whether IO errors are rethrown. The static fields is, os, sdcardFile and
 * sdcardFilePath are shared by every transFilePath call, so overlapping calls overwrite each
 * other's values.
 */
package store.blindbox.util.zipUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import store.blindbox.App;


public class FileUtil {
    private static File sdcardFile;
    private static String sdcardFilePath;
    /**
     * Static and written only by transFilePath, so each call replaces the stream from the previous
     * one.
     */
    private static InputStream is;
    private static OutputStream os;
    private static final String TAG = "FileUtil";

    /**
     * Returns false, creating nothing, when the path already exists. Otherwise it creates each
     * prefix in turn and returns true even if a mkdir fails. For example, /a/b/c splits into "",
     * a, b and c, giving /a, then /a/b, then /a/b/c.
     */
    public static Boolean mkMultipleDirs(String path) {
        File finalFile = new File(path);
        boolean flag = !finalFile.exists();
        if (!flag) {
            return false;
        }
        String filePath = finalFile.getPath();
        // String.split takes a regex, so the separator is quoted; a backslash separator would
        // otherwise be an invalid pattern.
        String[] dirsName = filePath.split(Pattern.quote(File.separator));
        String compareFilePath = dirsName[0];
        for (int i = 1; i < dirsName.length; i++) {
            compareFilePath += File.separator + dirsName[i];
            File f = new File(compareFilePath);
            mkd(f);
        }
        return true;
    }

    /**
     * Creates one level only, so the parent must already exist. The mkdir result is ignored.
     */
    public static void mkd(File f) {
        if (!f.exists()) {
            f.mkdir();
        }
    }


    /**
     * Unpacks into folderPath + webfileName. An IOException is printed and then rethrown. Whether
     * extraction succeeds or fails, the finally block deletes h5cache.example/destFile under the
     * external files dir and closes the zip. Returns 0 when no exception escapes.
     */
    public static int upZipFile(File zipFile, String folderPath, String webfileName, String destFile) throws Exception {
        ZipFile zfile = null;
        try {
            String finalPath = folderPath + webfileName;
            FileUtil.createFileDirectorys(finalPath);
            zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            // The buffer holds 1 MiB, but each read asks for at most 1024 bytes of it.
            byte[] buf = new byte[1048576];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                if (ze.isDirectory()) {
                    String dirPath = finalPath + "/" + ze.getName();
                    File ff = new File(dirPath);
                    ff.mkdir();
                    continue;
                }
                File outFile = new File(finalPath, ze.getName());
                // Any entry whose canonical path does not start with the target folder plus a
                // separator aborts the whole extraction. For example, ../x resolves outside the
                // folder and throws.
                if (!outFile.getCanonicalPath().startsWith(new File(finalPath).getCanonicalPath() + File.separator)) {
                    throw new IOException("Bad zip entry: " + ze.getName());
                }
                // getRealFileName creates any missing parent folders named in the entry before the
                // file is opened.
                OutputStream os =
                        new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath + webfileName + "/", ze.getName())));
                InputStream is = null;
                try {
                    is = new BufferedInputStream(zfile.getInputStream(ze));
                    int readLen = 0;
                    while ((readLen = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readLen);
                    }
                } finally {
                    // Both streams are closed even when a read or write fails partway through.
                    if (is != null) is.close();
                    os.close();
                }
            }
            // The finally block closes the zip again. Closeable permits a second close, which has
            // no effect.
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            deleteFile(App.context.getExternalFilesDir("").toString() + "/h5cache.example/" + destFile);
            if (zfile != null) {
                try { zfile.close(); } catch (IOException ignored) { }
            }
        }

        return 0;
    }

    /**
     * This overload creates only the last level of the target folder with mkd, so its parent must
     * exist. IO errors are logged and swallowed, and 0 is returned either way. The finally block
     * always deletes game/webAsset.zip under the external cache dir.
     */
    public static int upZipFile(File zipFile, String folderPath, String webfileName) throws Exception {
        try {
            String finalPath = folderPath + webfileName;
            mkd(new File(finalPath));
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1048576];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                if (ze.isDirectory()) {
                    String dirPath = finalPath + "/" + ze.getName();
                    File ff = new File(dirPath);
                    ff.mkdir();
                    continue;
                }
                File outFile = new File(finalPath, ze.getName());
                if (!outFile.getCanonicalPath().startsWith(new File(finalPath).getCanonicalPath() + File.separator)) {
                    throw new IOException("Bad zip entry: " + ze.getName());
                }
                OutputStream os =
                        new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath + webfileName + "/", ze.getName())));
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "upZipFile--IOException: " + e.getLocalizedMessage());
        } finally {
            deleteFile(App.context.getExternalCacheDir() + "/game/" + "webAsset.zip");
        }

        return 0;
    }


    /**
     * Splits the entry name on "/" and creates each parent folder under baseDir. For example,
     * baseDir /d/ and img/a/b.png create /d/img/ and /d/img/a/, then return b.png inside
     * /d/img/a/. A single-part name, or any exception, gives baseDir plus the name.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        try {
            File ret = null;
            String[] dirs = absFileName.split("/");
            if (dirs.length > 1) {
                String dirPath = baseDir;
                for (int i = 0; i < dirs.length - 1; ++i) {
                    dirPath = dirPath + dirs[i] + "/";
                    File tempfile = new File(dirPath);
                    if (!tempfile.exists()) tempfile.mkdirs();
                }
                ret = new File(dirPath, dirs[dirs.length - 1]);
            } else {
                ret = new File(baseDir, absFileName);
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File(baseDir, absFileName);
    }

    /**
     * Creates one level only and ignores the result.
     */
    public static void createGameFolder(String folderPath) {
        File file = new File(folderPath);

        file.mkdir();
    }

    /**
     * Lists only regular files directly inside the folder; subfolders are neither returned nor
     * searched. A missing path, or one that is not a directory, gives an empty list.
     */
    public static List<File> getFilesInDirectory(String folderPath) {
        List<File> files = new ArrayList<>();
        String newPath;
        if (!folderPath.endsWith(File.separator)) {
            newPath = folderPath + File.separator;
        } else {
            newPath = folderPath;
        }
        File dirFile = new File(newPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return files;
        }
        File[] fileArr = dirFile.listFiles();
        for (File file : fileArr) {
            if (file.isFile()) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Deletes the tree depth-first and stops at the first failure, returning false and leaving the
     * remaining content in place. The directory itself is deleted last because File.delete fails
     * on a non-empty directory. A missing path returns false.
     */
    public static boolean deleteDirectory(String dir) {
        String newPath;
        if (!dir.endsWith(File.separator)) {
            newPath = dir + File.separator;
        } else {
            newPath = dir;
        }
        File dirFile = new File(newPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] fileArr = dirFile.listFiles();
        for (int i = 0; fileArr != null && i < fileArr.length; i++) {
            if (fileArr[i].isFile()) {
                flag = deleteFile(fileArr[i].getAbsolutePath());
                // 如果是目录递归删除目录内容
            } else {
                flag = deleteDirectory(fileArr[i].getAbsolutePath());
            }
            if (!flag)
                break;
        }
        if (!flag)
            return false;
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for any existing regular file, even if the delete call fails. Directories and
     * missing paths return false.
     */
    public static boolean deleteFile(String filePath) {
        File f = new File(filePath);
        Log.d(TAG, "删除单个文件--deleteFile: " + filePath + "---" + f.getName());
        if (f.isFile() && f.exists()) {
            f.delete();
            return true;
        }

        return false;
    }


    /**
     * 将assets里的文件转换为文件
     *
     * @param context
     * @param fileName assets里的文件名
     * @return 文件路径
     */
    public static String transFilePath(Context context, String fileName) {
        // The copy happens only when the target is missing; an existing file with that name is
        // returned without checking its content. Returns null when no external storage is mounted,
        // and on an IO error it deletes the partial copy and returns null.
        sdcardFile = getSdcardPath();
        if (sdcardFile == null) {
            return null;
        }
        sdcardFilePath = sdcardFile + File.separator + fileName;
        Log.i("--->", "" + sdcardFile.getAbsolutePath());
        if (new File(sdcardFilePath).exists()) {
            return sdcardFilePath;
        }
        try {
            is = context.getAssets().open(fileName);
            os = new FileOutputStream(sdcardFilePath);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            new File(sdcardFilePath).delete();
            return null;
        }

        return sdcardFilePath;
    }


    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise.
     */
    public static File getSdcardPath() {

        File sdcardDir = null;

        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdcardExist) {

            sdcardDir = Environment.getExternalStorageDirectory();

        }

        return sdcardDir;

    }


    public static String isExistDir_html(String saveDir) throws IOException {

        // 下载位置
        File downloadFile = new File(saveDir);


        // mkdirs returns false when the directory already exists or cannot be made. createNewFile
        // then does nothing if the path exists, and otherwise creates an empty file there. The
        // absolute path is returned in every case.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();

        }
        String filepath = downloadFile.getAbsolutePath();

        return filepath;

    }


    /**
     * Fetches the URL's body with an HTTP GET, joining lines without their line breaks. Returns an
     * empty string on a malformed URL or any IO error.
     */
    public static String readFile(String filepath) {
        String param = "";
        try {
            URL url = new URL(filepath);
            //建立一个远程连接句柄，此时尚未真正连接
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            BufferedReader bufferedReader = null;
            try {
            //设置连接超时时间为60秒
            urlConnection.setConnectTimeout(1000 * 60);
            //设置读取超时为60秒
            urlConnection.setReadTimeout(1000 * 60);
            InputStream inputStream = urlConnection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // 存放数据
            StringBuffer sbf = new StringBuffer();
            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                sbf.append(line);
            }
            Log.d(TAG, "readFile: " + filepath + "----" + sbf.toString());
            // The fetched text is cached in MMKV with the URL itself as the key.
            MMKV.defaultMMKV().encode(filepath, sbf.toString());
            return sbf.toString();
            } finally {
                if (bufferedReader != null) bufferedReader.close();
                urlConnection.disconnect();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param;


    }

    /**
     * 创建文件夹
     *
     * @param fullFileName 文件夹路径
     */
    public static void createFileDirectorys(String fullFileName) {
        // Each segment is appended after a leading "/", so every path is built from the filesystem
        // root. For example, a/b creates /a and then /a/b.
        String[] pathArrays = fullFileName.split("\\/");

        String pathName = "";
        for (int i = 0; i < pathArrays.length; i++) {
            pathName = pathName + "/" + pathArrays[i];
            pathName.replace(".zip", "");

            File file = new File(pathName);
            boolean hasDir = file.exists();
            if (!hasDir) {
                file.mkdir();//创建文件夹
            }
        }
    }

    /**
     * 解压到指定目录
     *
     * @param zipFile
     * @param descDir
     */
    @SuppressWarnings("rawtypes")
    public static void upZipFile(File zipFile, String descDir, boolean delectOld) {
        // The target folder is descDir plus the zip's name without its extension; for example,
        // game.zip with /x gives /x/game. A name with no dot makes substring throw before any
        // folder is created.
        String path = zipFile.getName();
        String basePath = descDir;
        String folderName = path.substring(0, path.lastIndexOf("."));

        descDir = basePath + "/" + folderName;
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    String dirPath = entry.getName();
                    File dir = new File(descDir, dirPath);
                    dir.mkdirs();
                } else {
                    InputStream in = zip.getInputStream(entry);
                    String outPath = (descDir + File.separator + entry.getName());

                    File file = new File(outPath);
                    // A bad entry throws here, which stops the remaining entries. The zip file is
                    // then not deleted, even if delectOld is true.
                    if (!file.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                        throw new IOException("Bad zip entry: " + entry.getName());
                    }
                    if (!file.exists()){
                        File parentFile = file.getParentFile();
                        if(!parentFile.exists()){parentFile.mkdirs();}
                        file.createNewFile();
                    }

                    OutputStream out = new FileOutputStream(file);

                    int len = 0;
                    byte[] buff = new byte[1024 * 1024];
                    while ((len = in.read(buff)) > 0) {
                        out.write(buff, 0, len);
                    }
                    in.close();
                    out.close();
                }
            }
            // The archive is deleted only after every entry has been written without an exception.
            if (delectOld) {
                zipFile.delete();
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The zip is closed on every path, whether extraction succeeded, failed or threw.
            if (zip != null) {
                try { zip.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }


}
