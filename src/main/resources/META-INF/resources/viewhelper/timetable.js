/* Client side of the timetable: the cells' details and the week navigation. */
function Cell(id) {
	this.id = id;
	this.attributes = {};
	this.details = [];
}
Cell.prototype.addAttribute = function (name, value) {
	this.attributes[name] = value;
};
Cell.prototype.addDetail = function (detail) {
	this.details.push(detail);
};

function Detail(label, value, link) {
	this.label = label;
	this.value = value;
	this.link = link;
}

var container = {
	cells: [],
	addCell: function (cell) {
		return this.cells.push(cell) - 1;
	}
};

function showDetail(index) {
	var cell = container.cells[index], text = '';
	for (var i = 0; i < cell.details.length; i++) {
		var detail = cell.details[i];
		text += detail.label + ': ' + detail.value + (detail.link ? ' (' + detail.link + ')' : '') + '\n';
	}
	alert(text);
}

/* Reloads the page with the date as its initDate request parameter. */
function gotoDate(date) {
	var params = location.search.substring(1).split('&').filter(function (param) {
		return param && param.indexOf('initDate=') != 0;
	});
	params.push('initDate=' + encodeURIComponent(date));
	location.search = '?' + params.join('&');
}
