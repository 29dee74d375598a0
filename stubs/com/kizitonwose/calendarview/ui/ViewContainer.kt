// Stand-in for CalendarView 1.x ViewContainer: holds the views of one day cell, header or footer.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
