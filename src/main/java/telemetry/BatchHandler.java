/*
 * Base for writes that reuse one pooled statement. A subclass supplies the SQL and binds one
 * item's values. The handle methods acquire the statement, bind and execute it for each item, and
 * sum the update counts. They release the statement in a finally block, so it is returned even
 * when binding or execution throws.
 */
package telemetry;

import java.util.Iterator;

import sqlite.SqlStatement;

/**
 * 复用同一条语句执行更新的基类
 */
public abstract class BatchHandler<T> extends SharedStatement {
    public BatchHandler(Database return_to_audible) {
        super(return_to_audible);
    }

    /**
     * Called before each execute on the same statement, with the values of one item.
     */
    public abstract void bind(SqlStatement injector, T t_2);

    /**
     * 执行生命周期：获取 -> 绑定 -> 执行 -> 释放
     */
    public final int handle(T t_2) {
        SqlStatement target = this.acquire();
        try {
            this.bind(target, t_2);
            int n2 = target.executeUpdate();
            return n2;
        }
		finally {
            this.release(target);
        }
    }

    /**
     * Returns the total number of rows changed over all items; an empty array executes nothing and
     * returns 0.
     */
    public final int handleMultiple(T[] origin) {
        SqlStatement target = this.acquire();
        try {
            int n2 = 0;
            for (T origin2 : origin) {
                this.bind(target, origin2);
                n2 += target.executeUpdate();
            }
            int n3 = n2;
            return n3;
        }
		finally {
            this.release(target);
        }
    }

    /**
     * Sums like the array version: items changing 2, 0 and 1 rows give 3. n4 carries the running
     * total so it can be returned after the finally block.
     */
    public final int handleMultiple(Iterable<? extends T> iterable) {
        int n2;
        SqlStatement target = this.acquire();
        int n4 = n2 = 0;
        try {
            Iterator<? extends T> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                this.bind(target, iterator.next());
                n4 = n2 + target.executeUpdate();
                n2 = n4;
            }
        }
		finally {
            this.release(target);
        }
        return n4;
    }

    @Override
    public abstract String createQuery();
}
