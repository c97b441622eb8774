package telemetry;

import appsettings.FeatureGate;
import crashreport.ErrorReport;
import instrument.ReportStore;
import mapping.Mapper;
import sdk.SdkState;
import sqlite.SqlDatabase;

/**
 * Holds one string, run as SQL in apply or saved as an error report in onCompleted.
 */
public final class PendingTask implements Mapper, FeatureGate.Callback {
    public final String tag; // 捕获的 tag 文本

    // 在数据库上执行捕获的 tag
    @Override
    public Object apply(Object obj) {
        String str = tag; // 取出捕获的 tag
        ((SqlDatabase)obj).execSql(str); // 在数据库上执行 tag
        return null; // Function 需要返回值，统一返回 null
    }

    public PendingTask(String string, int n) { // int 参数未使用
        tag = string; // 捕获字符串
    }

    // 功能开启时，把捕获的字符串作为错误报告保存
    @Override
    public void onCompleted(boolean value) {
        String str = tag; // 取出捕获数据
        int mode = SdkState.mode;
        if (value) { // 仅在开启时保存
            try {
                ErrorReport sessionBuilder = new ErrorReport(str); // 以 tag 构建错误报告
                // Reports missing a message or timestamp are dropped with no trace.
                boolean bl2 = sessionBuilder.errorMessage != null && sessionBuilder.timestamp != null; // 校验必要字段
                if (bl2) { // 若字段齐备
                    ReportStore.save(sessionBuilder.fileName, sessionBuilder.toString()); // 保存报告
                }
            }
            catch (Exception exception) { // 吞掉异常避免影响上层流程
            }
        }
    }
}
