/*
 * Closeable database session. It can begin a transaction, run a statement, or prepare a query that
 * returns a ResultCursor; the caller passes a function that receives a StatementBinder to set
 * parameters. StatementListener receives bind and batch callbacks for a Statement.
 */
package app.db;

import java.io.Closeable;

import app.core.registry.ListenerHub;

import app.database.Statement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface DatabaseSession extends Closeable {
    ListenerHub beginTransaction();

    void execute(Integer statement, String sql, Function1 binder);

    ResultCursor prepare(Integer statement, String sql, int identifier, Function1<? super StatementBinder, Unit> binder);

    public interface StatementListener {

        void onBind(Statement statement);

        void onBatch(Statement statement, int x, int y);
    }
}
