/*
 * Holds the notes list activity so NoteSectionDecoration can use it as its SectionHost; it adds no
 * behaviour of its own.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.notes.adapter.NoteSectionDecoration;

public final class NotesCallbackAdapter implements NoteSectionDecoration.SectionHost
{
	public final ActivityNotesList list;

	public NotesCallbackAdapter(ActivityNotesList list)
	{
		this.list = list;
	}
}
