/*
 * Gson type token for deserialising a list of ProcessState records.
 */
package com.meta.box.data.interactor

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.ProcessState

class ProcessStatusRecordsTypeToken : TypeToken<List<ProcessState>>()
