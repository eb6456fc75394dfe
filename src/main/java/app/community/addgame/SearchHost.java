/*
 * Contract for a search component that exposes a coroutine Job and observable paged results of T.
 */
package app.community.addgame;

import androidx.lifecycle.LiveData;

import app.result.PagedList;
import kotlinx.coroutines.Job;

public interface SearchHost<T> {
     Job getScope();
     LiveData<PagedList<T>> getResults();
}
