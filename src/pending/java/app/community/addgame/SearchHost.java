package app.community.addgame;

import androidx.lifecycle.LiveData;

import app.result.PagedList;
import coroutines.LaunchJob;

/**
 * T is the item type of the PagedList delivered through getResults.
 */
public interface SearchHost<T> {
     LaunchJob getScope();
     LiveData<PagedList<T>> getResults();
}
