// Shared by the calculator pages: reads the named fields as numbers, runs the page's calculate(v)
// and shows its one result under the given label.
function show(ids, label) {
    var v = {};
    ids.forEach(function (id) {
        v[id] = Number(document.getElementById(id).value) || 0;
    });
    var result = calculate(v);
    document.getElementById('result').textContent = isFinite(result)
        ? label + ': £' + result.toFixed(2) : 'Please check the figures entered';
}
