package com.meta.box.function.metaverse

import android.text.InputType
import app.ui.epoxy.IndexedBuildModels
import developer.items.DeveloperEditItem

/** A text input row with a button (the developer pages' edit row): each edit goes to [onTextChanged], the button hands the text to [onClick]. */
fun IndexedBuildModels.inputButtonItem(
    hint: String,
    buttonText: String,
    text: String,
    id: String,
    onTextChanged: (String) -> Unit,
    onClick: (String) -> Unit,
) = typedInputButtonItem(hint, buttonText, InputType.TYPE_CLASS_TEXT, text, id, onTextChanged, onClick)

/** [inputButtonItem] whose input takes the [inputType] given. */
fun IndexedBuildModels.typedInputButtonItem(
    hint: String,
    buttonText: String,
    inputType: Int,
    text: String,
    id: String,
    onTextChanged: (String) -> Unit,
    onClick: (String) -> Unit,
) {
    add(DeveloperEditItem(hint, inputType, buttonText, text, onTextChanged, onClick).id(id))
}
