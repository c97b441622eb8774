/*
 * Downloads the zip archives listed in a BasicInfo as one Aria group into the h5cache.example
 * folder under the app's external files directory. Each archive is unpacked into its store
 * directory, and its URL is then recorded in MMKV so later calls skip it. downLoad registers this
 * object as the Aria listener and must run before any callbacks. The callbacks report percent
 * progress and a shared "complete or failed" signal through SetLoadingProgress. onFinish clears
 * the stored state and unregisters.
 */
package store.blindbox.util;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.UriExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import store.blindbox.App;
import store.blindbox.net.response.BasicInfo;
import store.blindbox.net.response.ZipVerSion;
import store.blindbox.push.MqttManager;
import store.blindbox.util.zipUtil.FileUtil;

public final class ZipDownLoadUtil implements DownloadGroupTaskListener {
    private SetLoadingProgress mListener;
    private  BasicInfo mBasicInfo;

    public static final Companion Companion = new Companion();
    private static ZipDownLoadUtil zipDownLoadUtil;

    private  List<String> downloadPathList = new ArrayList<>();

    private final File getAnimFile(String fileName) {
        File filesDir = App.Companion.getContext().getExternalFilesDir("");
        return filesDir == null ? null : UriExtKt.subFile(filesDir, "/h5cache.example/" + fileName);
    }
    public final void downLoad(BasicInfo basicInfo,SetLoadingProgress listener) {
        // Registration happens before the null checks, so the listener is registered even when
        // nothing is downloaded.
        Aria.download(this).register();
        if (basicInfo==null) {
            return;
        }
        mBasicInfo =basicInfo;
        downloadPathList = new ArrayList<>();
        // With no listener, the call returns after resetting the list and starts no download.
        if (listener == null) {
            return;
        }
        this.mListener = listener;
        try {
            FileUtil.createFileDirectorys(App.Companion.getContext().getExternalFilesDir("") + "/h5cache.example/");
            // Despite its name, isEmpty is true when the list has entries; tag is true when the
            // list is null or empty, and in that case completion is reported at once.
            boolean isEmpty = !(basicInfo.getZipVersion() == null || basicInfo.getZipVersion().isEmpty());
            boolean tag = !isEmpty;
            if (tag) {
                if (mListener != null) mListener.downLoadCompleteOrFail();
                return;
            }
            boolean haveNeedDown = false;
            for (ZipVerSion zipVerSion :basicInfo.getZipVersion()) {
                // A URL counts as done when MMKV holds the URL itself under that URL as key, which
                // onTaskComplete writes after a successful unzip.
                boolean b = Objects.equals(MMKV.defaultMMKV().decodeString(zipVerSion.getZipUrl()), zipVerSion.getZipUrl());
                if (!b){
                    haveNeedDown = true;
                    if (this.downloadPathList != null) {
                        this.downloadPathList.add(zipVerSion.getZipUrl());
                    }

                }
            }

            if (this.downloadPathList != null && !this.downloadPathList.isEmpty() ) {
            //将礼物动画列表传入 安卓SDk 执行批量下载
                if (mListener != null)  mListener.setLoadingProgress(2, 30);
                Aria.download(this).loadGroup(this.downloadPathList)
                  .setDirPath(  App.Companion.getContext().getExternalFilesDir("") + "/h5cache.example/").ignoreTaskOccupy().ignoreFilePathOccupy()
                  .unknownSize()
                  .create();
            }

            // Reached when every URL was already recorded, so no group was created and no Aria
            // callback will signal completion.
            if (!haveNeedDown){
                if (mListener != null) mListener.downLoadCompleteOrFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取单例
     * */
    public final ZipDownLoadUtil init(){
        // Lazily creates the shared instance. The lock is on MqttManager.class, so it is shared
        // with any other code that synchronizes on that class.
        if (zipDownLoadUtil ==null) {
            synchronized (MqttManager.class) {
                if (zipDownLoadUtil ==null) {
                    zipDownLoadUtil =new ZipDownLoadUtil();
                }
            }
        }
        return zipDownLoadUtil;
    }

    /*
    * 清理数据并反注册
    * */
    public final void onFinish(Context context) {
        // downLoad assigns a new list, so calling it again after this still works.
        this.downloadPathList=null;
        this.mBasicInfo=null;
        this.mListener=null;
        Aria.download(this).unRegister();
    }
    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        //在这里处理任务完成的状态
        String storeDir="";
            // For each sub-download, storeDir is taken from the ZipVerSion whose URL matches; if
            // several match, the last one wins. If none match, the value left from the previous
            // entity is kept, starting from "".
            Iterable<DownloadEntity> downloadEntities= task.getEntity().getSubEntities();
            for ( DownloadEntity  downloadEntity:downloadEntities) {
                if(mBasicInfo!=null) {
                    Iterable<ZipVerSion> zipVersionList = mBasicInfo.getZipVersion();
                    if (zipVersionList != null) {
                        for (ZipVerSion zipVersionObjItem : zipVersionList) {
                            if (Objects.equals(downloadEntity.getUrl() ,zipVersionObjItem.getZipUrl())){
                                storeDir=zipVersionObjItem.getStoreDir();
                            }
                        }                    }
                }
                try {
                // The archive is read from the file of the same name in h5cache.example and
                // extracted under storeDir there.
                FileUtil.upZipFile(this.getAnimFile(downloadEntity.getFileName()),  App.Companion.getContext().getExternalFilesDir("") + "/h5cache.example/", storeDir, downloadEntity.getFileName());
                // The URL is recorded only if unzipping did not throw, so a failed archive is
                // downloaded again on the next call.
                MMKV.defaultMMKV().encode(downloadEntity.getUrl(), downloadEntity.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Signals once after all entities are handled, even if some unzips failed.
            if (mListener != null) mListener.downLoadCompleteOrFail();

    }
    @Override
    public void onTaskPre(DownloadGroupTask task) {
    }
    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {
        // A group failure uses the same callback as success, so the caller cannot tell the two
        // apart.
        if (mListener != null) mListener.downLoadCompleteOrFail();
    }
    @Override
    public void onTaskResume(DownloadGroupTask task) {
    }
    @Override
    public void onTaskStart(DownloadGroupTask task) {
    }
    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        // Passes Aria's group percent with the same status 2 used for the starting value.
        if (mListener != null) mListener.setLoadingProgress(2, task.getPercent());
    }
    @Override
    public void onTaskStop(DownloadGroupTask task) {
    }
    @Override
    public void onTaskCancel(DownloadGroupTask task) {
    }
    @Override
    public void onPre(DownloadGroupTask task) {
    }
    @Override
    public void onWait(DownloadGroupTask task) {
    }
    @Override
    public void onNoSupportBreakPoint(DownloadGroupTask task) {
    }

    /**
     * Has a private constructor and no members; its only instance is the static Companion field.
     */
    public static final class Companion {

        private Companion() {
        }
    }
    /**
     * status is a phase code (2 during zip downloads) and i is a percentage;
     * downLoadCompleteOrFail ends both the success path and the failure path.
     */
    public interface SetLoadingProgress {
        void setLoadingProgress(int status,int i);
        void downLoadCompleteOrFail();
    }
}
